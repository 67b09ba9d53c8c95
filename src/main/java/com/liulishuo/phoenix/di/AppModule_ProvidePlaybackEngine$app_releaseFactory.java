package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.download.AudioDownloader;
import com.liulishuo.phoenix.download.PathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideAudioDownloader(). Each get() asks the module for
 * a new instance, from what the providers return at that call.
 */
public final class AppModule_ProvidePlaybackEngine$app_releaseFactory implements Factory<AudioDownloader> {
  private final AppModule module;

  private final Provider<PathResolver> pathResolverProvider;

  public AppModule_ProvidePlaybackEngine$app_releaseFactory(AppModule module,
      Provider<PathResolver> pathResolverProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert pathResolverProvider != null;
    this.pathResolverProvider = pathResolverProvider;
  }

  @Override
  public AudioDownloader get() {
    return Preconditions.checkNotNull(module.provideAudioDownloader(pathResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioDownloader> create(AppModule module, Provider<PathResolver> pathResolverProvider) {
    return new AppModule_ProvidePlaybackEngine$app_releaseFactory(module, pathResolverProvider);
  }
}
