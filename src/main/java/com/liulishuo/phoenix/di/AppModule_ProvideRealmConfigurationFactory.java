package com.liulishuo.phoenix.di;

import io.realm.RealmConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideRealmConfiguration(). Each get() asks the module for a new
 * instance.
 */
public final class AppModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final AppModule module;

  public AppModule_ProvideRealmConfigurationFactory(AppModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(module.provideRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(AppModule module) {
    return new AppModule_ProvideRealmConfigurationFactory(module);
  }
}
