/*
 * Observer that forwards each change of a MediatorLiveData to QuizActivity.onDataChanged, together
 * with the activity and the observed LiveData.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;

final class LiveDataObserver implements Observer {
    private final QuizActivity activity;
    private final MediatorLiveData data;

    private LiveDataObserver(QuizActivity activity, MediatorLiveData data) {
        this.activity = activity;
        this.data = data;
    }

    public static Observer create(QuizActivity activity, MediatorLiveData data) {
        return new LiveDataObserver(activity, data);
    }

    @Override
    public void onChanged(Object data) {
        // The parameter shadows the field, so this.data is the observed LiveData and data is the
        // new value.
        QuizActivity.onDataChanged(activity, this.data, data);
    }
}
