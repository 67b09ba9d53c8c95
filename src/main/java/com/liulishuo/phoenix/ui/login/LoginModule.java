/*
 * Supplies the login screen's dependencies: a repository built from the API, the Realm
 * configuration, device info and the token store, and a presenter built around that repository and
 * a Gson used to parse error bodies.
 */
package com.liulishuo.phoenix.ui.login;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.RealmConfiguration;

public class LoginModule {

    /**
     * The AuthInterceptor argument is the token store that the repository updates after a
     * successful login.
     */
    LoginRepository provideRepository(PhoenixApi api, RealmConfiguration realmConfig,
                                      DeviceInfo deviceInfo, AuthInterceptor tokenStore) {
        return new LoginRepository(api, realmConfig, deviceInfo, tokenStore);
    }

    LoginPresenter providePresenter(Gson gson, LoginRepository repository) {
        return new LoginPresenter(repository, gson);
    }
}
