/*
 * Supplies the reset screen's objects: a repository built from device info, the API, a Realm
 * configuration and a token store, and a presenter built on that repository plus Gson. Each
 * provider method returns a new instance per call.
 */
package com.liulishuo.phoenix.ui.password;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.RealmConfiguration;

public class ResetPasswordModule {
  public PasswordResetRepository providePasswordRepository(DeviceInfo deviceInfo, PhoenixApi api,
      RealmConfiguration configuration, AuthInterceptor tokenStore) {
    // The parameters arrive in a different order from the repository constructor's, so they are
    // reordered here.
    return new PasswordResetRepository(deviceInfo, configuration, api, tokenStore);
  }

  public ResetPasswordPresenter providePresenter(PasswordResetRepository repository, Gson gson) {
    return new ResetPasswordPresenter(repository, gson);
  }
}
