/*
 * Starts the host's meter, the same call StartMeterRunnable makes; RecordCompletionObserver passes
 * it to the end-beep RawAudioAction.
 */
package com.liulishuo.phoenix.ui.question;

final class StartRecordingRunnable implements Runnable {
    private final AudioRecordFragment fragment;

    private StartRecordingRunnable(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioRecordFragment fragment) {
        return new StartRecordingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.host.getMeter().start();
    }
}
