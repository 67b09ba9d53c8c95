/*
 * Runs when a replayed prompt finishes, calling playContent again so it can replay once more or
 * move on to recording.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class AfterPromptRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private AfterPromptRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new AfterPromptRunnable(fragment);
  }

  public void run() {
    fragment.playContent();
  }
}
