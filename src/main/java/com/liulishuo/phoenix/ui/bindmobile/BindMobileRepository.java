/*
 * Forwards verification-code and bind requests straight to PhoenixApi. For a password change it
 * also stores the returned token, both in the AuthInterceptor and on the first User row in Realm.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.liulishuo.phoenix.backend.Token;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class BindMobileRepository {

  final RealmConfiguration realmConfiguration;

  private final PhoenixApi service;

  final AuthInterceptor preferences;

  public BindMobileRepository(RealmConfiguration realmConfiguration, PhoenixApi service, AuthInterceptor preferences) {
    this.realmConfiguration = realmConfiguration;
    this.service = service;
    this.preferences = preferences;
  }

  public Observable<Object> requestVerificationCode(String phoneNumber) {
    return service.requestBindingCode(phoneNumber);
  }

  public Observable<Object> bindPhone(String mobile, String verificationCode) {
    return service.bindMobile(mobile, verificationCode);
  }

  public Observable<Token> resetPassword(String newPassword) {
    return service.updatePassword(newPassword)
            .doOnNext(token -> {
              // Runs for each emitted token on the emitting thread; the Realm instance, the User
              // and the transaction stay on that thread and the instance is closed afterwards.
              // With no User row the token is only logged as missing and is not stored.
              Realm realm = Realm.getInstance(realmConfiguration);
              User user = realm.where(User.class).findFirst();
              if (user != null) {
                preferences.setToken(token.token);
                realm.executeTransaction(r -> user.setToken(token.token));// changed token
              } else {
                Timber.e("no user found ?");
              }
              realm.close();
            });
  }
}
