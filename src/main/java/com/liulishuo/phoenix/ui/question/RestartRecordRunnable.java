package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.ValueConsumer;

/**
 * Holds the arguments of startWithBeep so the recording started after the beep uses the same
 * duration, path, title and callback. After an interruption, these are the original values again.
 */
final class RestartRecordRunnable implements Runnable {
    private final AudioRecordFragment fragment;
    private final long duration;
    private final String path;
    private final String title;
    private final ValueConsumer<String> callback;

    private RestartRecordRunnable(AudioRecordFragment fragment, long duration, String path, String title, ValueConsumer<String> callback) {
        this.fragment = fragment;
        this.duration = duration;
        this.path = path;
        this.title = title;
        this.callback = callback;
    }

    public static Runnable create(AudioRecordFragment fragment, long duration, String path, String title, ValueConsumer<String> callback) {
        return new RestartRecordRunnable(fragment, duration, path, title, callback);
    }

    @Override
    public void run() {
        fragment.startRecording(duration, path, title, callback);
    }
}
