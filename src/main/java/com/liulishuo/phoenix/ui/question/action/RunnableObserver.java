package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Observer;

/**
 * Holds three runnables and hands them, along with each emitted Integer, to
 * RawAudioAction.runForState. Any choice between the runnables is made there, not in this
 * class.
 */
final class RunnableObserver implements Observer<Integer> {
    private final Runnable onStopped;
    private final Runnable onPlaying;
    private final Runnable onCompleted;

    private RunnableObserver(Runnable onStopped, Runnable onPlaying,
            Runnable onCompleted) {
        this.onStopped = onStopped;
        this.onPlaying = onPlaying;
        this.onCompleted = onCompleted;
    }

    public static Observer<Integer> create(Runnable onStopped, Runnable onPlaying,
            Runnable onCompleted) {
        return new RunnableObserver(onStopped, onPlaying, onCompleted);
    }

    @Override
    public void onChanged(Integer integer) {
        RawAudioAction.runForState(onStopped, onPlaying, onCompleted, integer);
    }
}
