package com.liulishuo.phoenix.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideApi(). Each get() asks the module for a new instance, from
 * what the providers return at that call.
 */
public final class AppModule_ProvideApiFactory implements Factory<PhoenixApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoenixApi get() {
    return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoenixApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(module, retrofitProvider);
  }
}
