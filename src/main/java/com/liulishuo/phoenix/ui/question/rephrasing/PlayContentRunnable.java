/*
 * Runs when the reading countdown in startPreparing ends, calling playContent to begin the first
 * play of the prompt.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class PlayContentRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private PlayContentRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new PlayContentRunnable(fragment);
  }

  public void run() {
    fragment.playContent();
  }
}
