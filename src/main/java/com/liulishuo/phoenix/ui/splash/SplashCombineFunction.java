package com.liulishuo.phoenix.ui.splash;

import io.reactivex.functions.BiFunction;

/**
 * Keeps the user check result; the timer value only delays it.
 */
final class SplashCombineFunction implements BiFunction<Boolean, Long, Boolean> {

  private static final SplashCombineFunction INSTANCE = new SplashCombineFunction();

  private SplashCombineFunction() {
  }

  public static BiFunction<Boolean, Long, Boolean> getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the user check unchanged and ignores the timer's tick, so the emitted value depends
   * only on the Realm lookup.
   */
  @Override public Boolean apply(Boolean userExists, Long ignoredTick) {
    return userExists;
  }
}
