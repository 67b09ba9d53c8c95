/*
 * A Dagger Factory that builds a PasswordResetRepository on each get(). It pulls device info, the
 * API, a Realm configuration and a token store from four providers, passes them to
 * ResetPasswordModule.providePasswordRepository in that method's parameter order, and throws a
 * NullPointerException if the module returns null.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class ResetPasswordModule_ProvideRepositoryFactory implements Factory<PasswordResetRepository> {
  private final ResetPasswordModule module;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<PhoenixApi> apiProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<AuthInterceptor> tokenStoreProvider;

  public ResetPasswordModule_ProvideRepositoryFactory(ResetPasswordModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<PhoenixApi> apiProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<AuthInterceptor> tokenStoreProvider) {
    // Asserts only run when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PasswordResetRepository get() {
    // Each get() calls every provider again and yields a new repository; the providers decide
    // whether its dependencies are shared.
    return Preconditions.checkNotNull(
        module.providePasswordRepository(deviceInfoProvider.get(), apiProvider.get(), realmConfigurationProvider.get(), tokenStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<PasswordResetRepository> create(ResetPasswordModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<PhoenixApi> apiProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<AuthInterceptor> tokenStoreProvider) {
    return new ResetPasswordModule_ProvideRepositoryFactory(module, deviceInfoProvider, apiProvider, realmConfigurationProvider, tokenStoreProvider);
  }
}
