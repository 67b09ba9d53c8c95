package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

import com.liulishuo.phoenix.ui.question.action.DurationLiveData;

/**
 * Forwards each progress value to AbstractQuizFragment.handleProgress, together with the callback,
 * item, position and timeMillis fixed at creation.
 */
final class ProgressObserver implements Observer {
    private final AbstractQuizFragment owner;

    private final Runnable callback;

    private final DurationLiveData action;

    private final int position;

    private final long timeMillis;

    private ProgressObserver(AbstractQuizFragment owner, Runnable callback,
                             DurationLiveData action, int position, long timeMillis) {
        this.owner = owner;
        this.callback = callback;
        this.action = action;
        this.position = position;
        this.timeMillis = timeMillis;
    }

    public static Observer create(AbstractQuizFragment owner,
                                  Runnable callback,
                                  DurationLiveData action,
                                  int position,
                                  long timeMillis) {
        return new ProgressObserver(owner, callback, action, position, timeMillis);
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a Double or null; any other type throws ClassCastException.
        AbstractQuizFragment.handleProgress(owner,
                callback, action, position, timeMillis, (Double) o);
    }
}
