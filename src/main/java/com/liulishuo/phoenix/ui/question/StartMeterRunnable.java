/*
 * Runnable that starts the host's meter; startWithBeep passes it to the start-beep RawAudioAction
 * alongside StopMeterRunnable.
 */
package com.liulishuo.phoenix.ui.question;

final class StartMeterRunnable implements Runnable {

    private final AudioRecordFragment fragment;

    private StartMeterRunnable(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioRecordFragment fragment) {
        return new StartMeterRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.host.getMeter().start();
    }

}
