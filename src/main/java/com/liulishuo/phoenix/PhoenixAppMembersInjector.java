/*
 * Copies two values from Dagger providers into PhoenixApp's package-private fields: the token
 * store that restoreToken writes to and the Realm configuration it opens. PhoenixApp.onCreate
 * injects right after building its component and before restoreToken, which needs both fields set.
 */
package com.liulishuo.phoenix;

import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PhoenixAppMembersInjector implements MembersInjector<PhoenixApp> {
  private final Provider<AuthInterceptor> loginManagerProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public PhoenixAppMembersInjector(
      Provider<AuthInterceptor> loginManagerProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    // These checks run only when assertions are enabled.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  public static MembersInjector<PhoenixApp> create(
      Provider<AuthInterceptor> loginManagerProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new PhoenixAppMembersInjector(loginManagerProvider, realmConfigurationProvider);
  }

  @Override
  public void injectMembers(PhoenixApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew, so the provider decides whether a fresh or a shared
    // instance is handed out.
    instance.loginManager = loginManagerProvider.get();
    instance.realmConfiguration = realmConfigurationProvider.get();
  }
}
