package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideLoginManager(). Each get() asks the module for a new
 * instance.
 */
public final class AppModule_ProvideLoginManagerFactory implements Factory<AuthInterceptor> {
  private final AppModule module;

  public AppModule_ProvideLoginManagerFactory(AppModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthInterceptor get() {
    return Preconditions.checkNotNull(module.provideLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor> create(AppModule module) {
    return new AppModule_ProvideLoginManagerFactory(module);
  }
}
