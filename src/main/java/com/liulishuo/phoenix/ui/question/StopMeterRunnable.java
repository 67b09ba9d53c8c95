/*
 * Stops the host's meter; startWithBeep passes it to the start-beep RawAudioAction, paired with
 * StartMeterRunnable.
 */
package com.liulishuo.phoenix.ui.question;

final class StopMeterRunnable implements Runnable {

    private final AudioRecordFragment fragment;

    private StopMeterRunnable(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioRecordFragment fragment) {
        return new StopMeterRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.host.getMeter().stop();
    }

}
