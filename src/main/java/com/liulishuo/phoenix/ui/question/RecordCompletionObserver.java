/*
 * Receives the recorded audio path when a RecordAction completes and picks how it reaches the
 * fragment's callback, based on the fragment's completed flag.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.ValueConsumer;
import com.liulishuo.phoenix.ui.question.action.RawAudioAction;

final class RecordCompletionObserver implements Observer {
    private final AudioRecordFragment fragment;

    private final ValueConsumer<String> callback;

    private RecordCompletionObserver(AudioRecordFragment fragment, ValueConsumer<String> callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public static Observer create(AudioRecordFragment fragment, ValueConsumer<String> callback) {
        return new RecordCompletionObserver(fragment, callback);
    }

    @Override
    public void onChanged(Object o) {
        String audioPath = (String)o;
        // For a recording ended by the countdown, an end beep is played and the callback goes to
        // that action through CallbackInvokeRunnable, along with meter stop and start runnables.
        if (fragment.completed.get()) {
            RawAudioAction stopAction = new RawAudioAction(fragment.getContext(), R.raw.beep_end_recording);
            stopAction.init(fragment.getLifecycle());
            stopAction.observe(fragment, StopRecordingRunnable.create(fragment),
                    StartRecordingRunnable.create(fragment),
                    CallbackInvokeRunnable.create(callback, audioPath));
        } else if (callback != null) {
            // For a microphone-click stop, with completed false, the path goes straight to a
            // non-null callback and no end beep plays.
            callback.accept(audioPath);
        }
    }
}
