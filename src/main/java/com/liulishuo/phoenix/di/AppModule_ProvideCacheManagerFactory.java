package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.download.PathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideCacheManager(). Each get() asks the module for a new
 * instance.
 */
public final class AppModule_ProvideCacheManagerFactory implements Factory<PathResolver> {
  private final AppModule module;

  public AppModule_ProvideCacheManagerFactory(AppModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PathResolver get() {
    return Preconditions.checkNotNull(module.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathResolver> create(AppModule module) {
    return new AppModule_ProvideCacheManagerFactory(module);
  }
}
