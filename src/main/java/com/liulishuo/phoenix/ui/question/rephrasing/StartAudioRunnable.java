/*
 * Starts the host's timer; playContent passes it to the beep's RawAudioAction as a callback,
 * alongside StopAudioRunnable.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class StartAudioRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private StartAudioRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new StartAudioRunnable(fragment);
  }

  public void run() {
    fragment.host.getTimer().start();
  }
}
