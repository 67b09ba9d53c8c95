/*
 * Runs when the preparation countdown started by showRecordButton ends, calling recordAnswer to
 * begin the beep-led recording.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class RecordAnswerRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private RecordAnswerRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new RecordAnswerRunnable(fragment);
  }

  public void run() {
    fragment.recordAnswer();
  }
}
