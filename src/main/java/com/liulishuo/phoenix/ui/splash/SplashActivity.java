package com.liulishuo.phoenix.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.liulishuo.phoenix.PhoenixApp;

import io.reactivex.l;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends android.support.v7.app.c_2 {
  @Inject
  RealmConfiguration realmConfiguration;

  private io.reactivex.b.b_2 disposable;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A launcher MAIN intent arriving while this activity is not the task root means the app is
    // already running, so the activity finishes before injecting or starting the user check.
    if (!isTaskRoot()) {
      Intent intent = getIntent();
      String action = intent.getAction();

      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(
          Intent.ACTION_MAIN)) {
        d.a.a_2.m("finish duplicate launch");
        finish();
        return;
      }
    }

    // Injection has to come first because the user check reads realmConfiguration.
    PhoenixApp.getAppComponent(this)
        .splashComponentBuilder()
        .build()
        .inject(this);

    disposable = l.c(UserExistsCallable.create(this))
        .e(io.reactivex.g.a_2.Al())
        .a(l.d(3000, TimeUnit.MILLISECONDS).e(io.reactivex.g.a_2.Ak()),
            SplashCombineFunction.getInstance())
        .d(io.reactivex.a.b.a_2.zw())
        .c(SplashNavigateConsumer.create(this));
  }

  @Override protected void onDestroy() {
    if (disposable != null) disposable.ow();
    super.onDestroy();
  }
}
