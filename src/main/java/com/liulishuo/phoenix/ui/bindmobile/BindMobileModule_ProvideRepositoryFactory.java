/*
 * Creates a BindMobileRepository on each get by passing the Realm configuration, PhoenixApi and
 * AuthInterceptor, taken from their providers at call time, to the module's provideRepository, and
 * refuses a null result.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class BindMobileModule_ProvideRepositoryFactory
    implements Factory<BindMobileRepository> {
  private final BindMobileModule module;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<PhoenixApi> apiProvider;
  /**
   * Supplies the AuthInterceptor passed as the repository's third argument; the repository's
   * resetPassword writes the new token into it.
   */
  private final Provider<AuthInterceptor> preferencesProvider;

  public BindMobileModule_ProvideRepositoryFactory(
      BindMobileModule module,
          Provider<RealmConfiguration> realmConfigurationProvider,
          Provider<PhoenixApi> apiProvider,
          Provider<AuthInterceptor> preferencesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at get.
    assert module != null;
    this.module = module;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BindMobileRepository get() {
    // The providers are asked in argument order, configuration, then API, then interceptor, and a
    // null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRepository(
            realmConfigurationProvider.get(), apiProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindMobileRepository> create(
      BindMobileModule module,
          Provider<RealmConfiguration> realmConfigurationProvider,
          Provider<PhoenixApi> apiProvider,
          Provider<AuthInterceptor> preferencesProvider) {
    return new BindMobileModule_ProvideRepositoryFactory(
        module, realmConfigurationProvider, apiProvider, preferencesProvider);
  }
}
