/*
 * Stops the host's meter, the same call StopMeterRunnable makes; RecordCompletionObserver passes
 * it to the end-beep RawAudioAction.
 */
package com.liulishuo.phoenix.ui.question;

final class StopRecordingRunnable implements Runnable {
    private final AudioRecordFragment fragment;

    private StopRecordingRunnable(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioRecordFragment fragment) {
        return new StopRecordingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.host.getMeter().stop();
    }
}
