/*
 * Provides the profile repository from the API, Realm configuration and token store, and a
 * presenter wrapping that repository; each call builds new objects.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.RealmConfiguration;

public class ProfileModule {

    public ProfileRepository provideRepository(
            PhoenixApi api, RealmConfiguration realmConfiguration, AuthInterceptor tokenStore) {
        return new ProfileRepository(api, realmConfiguration, tokenStore);
    }

    public ProfilePresenter providePresenter(ProfileRepository repository) {
        return new ProfilePresenter(repository);
    }
}
