/*
 * Logs in through the API and stores the result locally. login calls createSession with the device
 * id. For each returned User, it rewrites the Realm user table in one transaction so that only
 * this user remains, then hands the token to the AuthInterceptor. This work runs in doOnNext, so
 * it finishes before subscribers receive the user.
 */
package com.liulishuo.phoenix.ui.login;

import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

class LoginRepository {

    private final PhoenixApi api;
    final RealmConfiguration realmConfig;
    private final DeviceInfo deviceInfo;
    final AuthInterceptor tokenStore;

    LoginRepository(PhoenixApi api, RealmConfiguration realmConfig, DeviceInfo deviceInfo, AuthInterceptor tokenStore) {
        this.api = api;
        this.realmConfig = realmConfig;
        this.deviceInfo = deviceInfo;
        this.tokenStore = tokenStore;
    }

    /**
     * Returns the API stream with a side effect attached; nothing runs until someone subscribes,
     * and an exception in the storage step turns into an error on the stream.
     */
    public Observable<User> login(final String username, final String password) {
        return api.createSession(username, password, deviceInfo.getDeviceId())
                .doOnNext(new Consumer<User>() {
                    @Override
                    public void accept(final User user) {
                        // Opens a Realm for this configuration on the emitting thread; it is
                        // closed right after the transaction.
                        Realm realm = Realm.getInstance(realmConfig);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // 保持用户数量只有1个
                                RealmResults<User> allUsers = realm.where(User.class).findAll();
                                User realmUser = null;
                                // Deletes every stored user whose id differs and keeps the match;
                                // for example, stored ids A and B with a login for B leaves only
                                // B, which is updated below.
                                for (User u : allUsers) {
                                    if (!u.getUserId().equals(user.getUserId())) {
                                        u.deleteFromRealm();
                                    } else {
                                        realmUser = u;
                                    }
                                }

                                // An existing row keeps its other fields and gets only the new
                                // token and binding flag; otherwise the whole returned user is
                                // copied in.
                                if (realmUser != null) {
                                    realmUser.setToken(user.getToken());
                                    realmUser.setMobileBound(user.isMobileBound());
                                } else {
                                    realm.copyToRealm(user);
                                }
                            }
                        });
                        realm.close();

                        // The AuthInterceptor gets the token only after the Realm write has
                        // finished.
                        tokenStore.setToken(user.getToken());
                    }
                });
    }
}
