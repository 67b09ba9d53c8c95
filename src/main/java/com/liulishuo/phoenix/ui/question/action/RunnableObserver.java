package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Observer;

/**
 * Holds three runnables and hands them, along with each emitted Integer, to
 * RawAudioAction._lambda$observe$1. Any choice between the runnables is made there, not in this
 * class.
 */
final class RunnableObserver implements Observer<Integer> {
    private final Runnable firstRunnable;
    private final Runnable secondRunnable;
    private final Runnable thirdRunnable;

    private RunnableObserver(Runnable firstRunnable, Runnable secondRunnable,
            Runnable thirdRunnable) {
        this.firstRunnable = firstRunnable;
        this.secondRunnable = secondRunnable;
        this.thirdRunnable = thirdRunnable;
    }

    public static Observer<Integer> create(Runnable firstRunnable, Runnable secondRunnable,
            Runnable thirdRunnable) {
        return new RunnableObserver(firstRunnable, secondRunnable, thirdRunnable);
    }

    @Override
    public void onChanged(Integer integer) {
        RawAudioAction._lambda$observe$1(firstRunnable, secondRunnable, thirdRunnable, integer);
    }
}
