/*
 * Supplies the bind-mobile screen's objects: provideRepository wraps the Realm configuration,
 * PhoenixApi and AuthInterceptor, and providePresenter combines that repository with Gson for
 * reading error bodies.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.Module;
import dagger.Provides;

import io.realm.RealmConfiguration;

@Module
public class BindMobileModule {

  @Provides public BindMobileRepository provideRepository(RealmConfiguration realmConfiguration, PhoenixApi api, AuthInterceptor preferences) {
    return new BindMobileRepository(realmConfiguration, api, preferences);
  }

  @Provides public BindMobilePresenter providePresenter(BindMobileRepository repository,  Gson gson) {
    return new BindMobilePresenter(repository, gson);
  }
}
