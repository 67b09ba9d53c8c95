/*
 * Runnable that delivers one recorded audio path to a ValueConsumer; RecordCompletionObserver
 * passes it to the end-beep RawAudioAction, which decides when it runs.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.ValueConsumer;

final class CallbackInvokeRunnable implements Runnable {
    private final ValueConsumer<String> callback;

    private final String audioPath;

    private CallbackInvokeRunnable(ValueConsumer<String> callback, String audioPath) {
        this.callback = callback;
        this.audioPath = audioPath;
    }

    public static Runnable create(ValueConsumer<String> callback, String audioPath) {
        return new CallbackInvokeRunnable(callback, audioPath);
    }

    @Override
    public void run() {
        // A null callback makes this a no-op.
        if (callback != null) {
            callback.accept(audioPath);
        }
    }
}
