/*
 * Members injector for SplashActivity: it assigns the activity's realmConfiguration field from a
 * Provider. create only wraps the constructor, and each injectMembers call asks the provider for a
 * value.
 */
package com.liulishuo.phoenix.ui.splash;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public SplashActivityMembersInjector(
      Provider<RealmConfiguration> realmConfigurationProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new SplashActivityMembersInjector(realmConfigurationProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write works because the field is package-private and this class is in the
    // same package.
    instance.realmConfiguration = realmConfigurationProvider.get();
  }
}
