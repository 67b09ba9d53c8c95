/*
 * Lets a LiveData Observer call the static AbstractQuizFragment.handleProgress. The progress
 * handling stays in the fragment, and this object only carries the arguments. Instances come only
 * from create, which returns the plain Observer type.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

import com.liulishuo.phoenix.ui.question.action.DurationLiveData;

/**
 * Forwards each progress value to AbstractQuizFragment.handleProgress, together with the callback,
 * countDown LiveData, displayResId and durationSeconds fixed at creation.
 */
final class ProgressObserver implements Observer {
    private final AbstractQuizFragment owner;

    /**
     * Handed to handleProgress on every emission; it is not run here.
     */
    private final Runnable callback;

    private final DurationLiveData countDown;

    private final int displayResId;

    private final long durationSeconds;

    private ProgressObserver(AbstractQuizFragment owner, Runnable callback,
                             DurationLiveData countDown, int displayResId, long durationSeconds) {
        this.owner = owner;
        this.callback = callback;
        this.countDown = countDown;
        this.displayResId = displayResId;
        this.durationSeconds = durationSeconds;
    }

    public static Observer create(AbstractQuizFragment owner,
                                  Runnable callback,
                                  DurationLiveData countDown,
                                  int displayResId,
                                  long durationSeconds) {
        return new ProgressObserver(owner, callback, countDown, displayResId, durationSeconds);
    }

    @Override
    public void onChanged(Object o) {
        // Values must be Double or null; any other emitted type throws ClassCastException at this
        // cast.
        AbstractQuizFragment.handleProgress(owner,
                callback, countDown, displayResId, durationSeconds, (Double) o);
    }
}
