/*
 * Links the graph's DeviceInfo and AuthInterceptor providers to AppModule's client builder, so the
 * Device-Id header and the token interceptor end up on the OkHttpClient. Neither provider is
 * resolved at construction; both wait until get() runs.
 */
package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.lib.network.AuthInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideOkHttpClient$app_release(). Each get() asks the module for a
 * new instance, from what the providers return at that call.
 */
public final class AppModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AuthInterceptor> loginManagerProvider;

  public AppModule_ProvideOkHttpClient$app_releaseFactory(AppModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AuthInterceptor> loginManagerProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so device info is obtained before the interceptor,
    // and a null client from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideOkHttpClient$app_release(deviceInfoProvider.get(), loginManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<AuthInterceptor> loginManagerProvider) {
    return new AppModule_ProvideOkHttpClient$app_releaseFactory(module, deviceInfoProvider, loginManagerProvider);
  }
}
