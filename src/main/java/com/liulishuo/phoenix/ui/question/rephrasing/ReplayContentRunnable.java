/*
 * Runs when the first play of the prompt ends, calling playContent to beep and replay or to move
 * on to recording.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class ReplayContentRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private ReplayContentRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new ReplayContentRunnable(fragment);
  }

  public void run() {
    fragment.playContent();
  }
}
