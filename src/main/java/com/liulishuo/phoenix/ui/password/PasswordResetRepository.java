/*
 * Wraps the two password reset API calls. The code request passes straight through, while the
 * reset call adds the device id and stores each returned token through SaveTokenConsumer before
 * subscribers receive it.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.Token;
import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.RealmConfiguration;
import io.reactivex.Observable;

public class PasswordResetRepository {
  /**
   * Package-visible for SaveTokenConsumer and SaveTokenTransaction, which open Realm with this
   * configuration and hand the new token to tokenStore.
   */
  final RealmConfiguration realmConfiguration;
  final AuthInterceptor tokenStore;

  private final DeviceInfo deviceInfo;
  private final PhoenixApi api;

  public PasswordResetRepository(DeviceInfo deviceInfo, RealmConfiguration realmConfiguration,
      PhoenixApi api, AuthInterceptor tokenStore) {
    this.deviceInfo = deviceInfo;
    this.realmConfiguration = realmConfiguration;

    this.api = api;
    this.tokenStore = tokenStore;
  }

  public Observable<Object> requestVerificationCode(String mobile) {
    return api.requestPasswordReset(mobile);
  }

  public Observable<Token> resetPassword(String mobile, String verificationCode,
      String newPassword) {
    // doOnNext sits upstream of the presenter's observeOn, so the Realm write runs on whatever
    // thread emits the token.
    return api.resetPassword(mobile, verificationCode, newPassword, deviceInfo.getDeviceId())
        .doOnNext(SaveTokenConsumer.create(this));
  }
}
