package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.lib.upload.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideUploadManager(). Each get() asks the module for a new
 * instance, from what the providers return at that call.
 */
public final class AppModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
  private final AppModule module;

  private final Provider<PhoenixApi> apiProvider;

  public AppModule_ProvideUploadManagerFactory(AppModule module,
      Provider<PhoenixApi> apiProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UploadManager get() {
    return Preconditions.checkNotNull(module.provideUploadManager(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadManager> create(AppModule module, Provider<PhoenixApi> apiProvider) {
    return new AppModule_ProvideUploadManagerFactory(module, apiProvider);
  }
}
