/*
 * Callable that the splash stream runs on an io thread. It opens a Realm with the activity's
 * injected configuration, looks for the first User, and closes the Realm before reporting whether
 * one was found.
 */
package com.liulishuo.phoenix.ui.splash;

import com.liulishuo.phoenix.data.User;

import io.realm.Realm;

import java.util.concurrent.Callable;

/**
 * Reports whether a {@link User} is stored in Realm.
 */
final class UserExistsCallable implements Callable<Boolean> {

  private final SplashActivity activity;

  private UserExistsCallable(SplashActivity activity) {
    this.activity = activity;
  }

  public static Callable<Boolean> create(SplashActivity activity) {
    return new UserExistsCallable(activity);
  }

  @Override
  public Boolean call() {
    // realmConfiguration must already be injected, which SplashActivity does before subscribing.
    Realm realm = Realm.getInstance(activity.realmConfiguration);
    User current = realm.where(User.class)
        .findFirst();
    // After close, current is only compared with null and none of its fields are read.
    realm.close();
    return current != null;
  }
}
