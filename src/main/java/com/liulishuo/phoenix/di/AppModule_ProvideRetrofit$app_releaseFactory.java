package com.liulishuo.phoenix.di;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideRetrofit$app_release(). Each get() asks the module for a new
 * instance, from what the providers return at that call.
 */
public final class AppModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRetrofit$app_releaseFactory(AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideRetrofit$app_release(clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AppModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRetrofit$app_releaseFactory(module, clientProvider, gsonProvider);
  }
}
