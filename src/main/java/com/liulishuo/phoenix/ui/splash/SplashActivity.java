/*
 * Splash screen that decides whether the app opens on the main screen or the login screen. A
 * second launcher start in an existing task is finished at once. Otherwise it injects its
 * dependencies, then zips a Realm check for a stored user (run on an io thread) with a 3000 ms
 * timer, so navigation waits for both. On the main thread, SplashNavigateConsumer receives the
 * result. onDestroy disposes the subscription.
 */
package com.liulishuo.phoenix.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.liulishuo.phoenix.PhoenixApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {
  /**
   * Package-private so that SplashActivityMembersInjector can assign it and UserExistsCallable can
   * read it directly.
   */
  @Inject
  RealmConfiguration realmConfiguration;

  /**
   * Lets onDestroy cancel the pending lookup and timer. It stays null when onCreate returns early
   * on a duplicate launch.
   */
  private Disposable disposable;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (!isTaskRoot()) {
      Intent intent = getIntent();
      String action = intent.getAction();

      // A launcher MAIN intent on an activity that is not the task root means the task already
      // holds other activities, so this splash instance is closed instead of shown.
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(
          Intent.ACTION_MAIN)) {
        Timber.w("finish duplicate launch");
        finish();
        return;
      }
    }

    // Injection must come before the stream is built, because UserExistsCallable reads
    // realmConfiguration when it is called.
    PhoenixApp.getAppComponent(this)
        .splashComponentBuilder()
        .build()
        .inject(this);

    // zipWith waits for one value from each side, so a 200 ms lookup still emits only after the
    // 3000 ms tick; SplashCombineFunction keeps only the lookup's boolean.
    disposable = Observable.fromCallable(UserExistsCallable.create(this))
        .subscribeOn(Schedulers.io())
        .zipWith(Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()),
            SplashCombineFunction.getInstance())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SplashNavigateConsumer.create(this));
  }

  @Override protected void onDestroy() {
    // Disposing before the zip emits means no navigation happens for a destroyed activity; the
    // null check covers the early-return path.
    if (disposable != null) disposable.dispose();
    super.onDestroy();
  }
}
