/*
 * Runs when the intro audio finishes, calling startPreparing to begin the reading countdown before
 * the prompt plays.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class StartPreparingRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private StartPreparingRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new StartPreparingRunnable(fragment);
  }

  public void run() {
    fragment.startPreparing();
  }
}
