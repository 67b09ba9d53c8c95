/*
 * Component contract that injects SplashActivity, obtained through its nested builder.
 */
package com.liulishuo.phoenix.ui.splash;

public interface SplashComponent {

  void inject(SplashActivity activity);

  interface SplashComponentBuilder {
    SplashComponent build();
  }
}
