/*
 * Final subscriber of the splash stream. If a user exists it starts the main screen, otherwise the
 * login screen, and then it finishes the splash so Back does not return to it.
 */
package com.liulishuo.phoenix.ui.splash;

import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

final class SplashNavigateConsumer implements Consumer<Boolean> {

  private final SplashActivity activity;

  private SplashNavigateConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Boolean> create(SplashActivity activity) {
    return new SplashNavigateConsumer(activity);
  }

  /**
   * userExists is unboxed here; the zipped stream passes the non-null result from
   * UserExistsCallable.
   */
  @Override public void accept(Boolean userExists) {
    if (userExists) {
      MainActivity.start(activity);
    } else {
      LoginActivity.start(activity);
    }

    activity.finish();
  }
}
