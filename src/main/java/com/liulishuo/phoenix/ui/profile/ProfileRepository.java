/*
 * Data source for the profile. It fetches from the API, saves into Realm and returns a detached
 * User. If the request fails without an HTTP error, it falls back to the stored user. Logout
 * clears the token and wipes Realm.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.reactivex.Observable;

public class ProfileRepository {

    private final PhoenixApi api;
    /**
     * Package-private so CachedUserFunction and SaveProfileFunction can open Realm instances with
     * it.
     */
    final RealmConfiguration realmConfiguration;
    private final AuthInterceptor tokenStore;

    public ProfileRepository(PhoenixApi api, RealmConfiguration realmConfiguration, AuthInterceptor tokenStore) {
        this.api = api;
        this.realmConfiguration = realmConfiguration;
        this.tokenStore = tokenStore;
    }

    public Observable<User> loadUser() {
        return api.getProfile()
                .map(SaveProfileFunction.create(this))
                .onErrorReturn(CachedUserFunction.create(this));
    }

    public void logout() {
        // The token is cleared first; then every object in this Realm, User included, is deleted
        // in one transaction.
        tokenStore.setToken(null);
        Realm realm = Realm.getInstance(realmConfiguration);
        realm.executeTransaction(ClearRealmTransaction.getInstance());
        realm.close();
    }
}
