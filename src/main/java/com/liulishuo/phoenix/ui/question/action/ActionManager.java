package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

/**
 * Tells a question page that its actions are over: cancelAll hands true to the observer, which
 * then moves on. The value is posted, so cancelAll may come from any thread (a recorder's
 * callback, for one), and it waits while the page is stopped; until the observer has it, the
 * action counts as pending.
 */
public class ActionManager {
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    private volatile boolean pending;

    public boolean hasPendingAction() {
        return pending;
    }

    public void cancelAll() {
        pending = true;
        finished.postValue(true);
    }

    public void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        finished.observe(owner, value -> {
            pending = false;
            observer.onChanged(value);
        });
    }
}
