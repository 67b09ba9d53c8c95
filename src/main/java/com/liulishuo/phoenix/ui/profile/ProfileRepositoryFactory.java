/*
 * Factory for ProfileRepository. Each get() pulls a fresh value from each of the three providers
 * and passes them to ProfileModule.provideRepository. A null result is rejected with a
 * NullPointerException. The static create method takes the same arguments as the constructor and
 * simply wraps it.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ProfileModule module;
  private final Provider<PhoenixApi> apiProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<AuthInterceptor> tokenStoreProvider;

  public ProfileRepositoryFactory(ProfileModule module, Provider<PhoenixApi> apiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<AuthInterceptor> tokenStoreProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, at get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideRepository();
  }

  public ProfileRepository provideRepository() {
    // Providers are read in argument order: API, Realm configuration, token store. The message
    // names the failing rule if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRepository(
            apiProvider.get(), realmConfigurationProvider.get(), tokenStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileRepository> create(ProfileModule module,
      Provider<PhoenixApi> apiProvider, Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<AuthInterceptor> tokenStoreProvider) {
    return new ProfileRepositoryFactory(module, apiProvider, realmConfigurationProvider, tokenStoreProvider);
  }
}
