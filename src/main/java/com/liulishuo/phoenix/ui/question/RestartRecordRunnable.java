package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.ValueConsumer;

/**
 * Holds the arguments of startWithBeep so the recording started after the beep uses the same
 * duration, rawPath, wavPath and callback. After an interruption, these are the original values again.
 */
final class RestartRecordRunnable implements Runnable {
    private final AudioRecordFragment fragment;
    private final long duration;
    private final String rawPath;
    private final String wavPath;
    private final ValueConsumer<String> callback;

    private RestartRecordRunnable(AudioRecordFragment fragment, long duration, String rawPath, String wavPath, ValueConsumer<String> callback) {
        this.fragment = fragment;
        this.duration = duration;
        this.rawPath = rawPath;
        this.wavPath = wavPath;
        this.callback = callback;
    }

    public static Runnable create(AudioRecordFragment fragment, long duration, String rawPath, String wavPath, ValueConsumer<String> callback) {
        return new RestartRecordRunnable(fragment, duration, rawPath, wavPath, callback);
    }

    @Override
    public void run() {
        fragment.startRecording(duration, rawPath, wavPath, callback);
    }
}
