/*
 * Stops the host's timer; playContent passes it with StartAudioRunnable as a callback of the
 * beep's RawAudioAction.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class StopAudioRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private StopAudioRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new StopAudioRunnable(fragment);
  }

  public void run() {
    fragment.host.getTimer().stop();
  }
}
