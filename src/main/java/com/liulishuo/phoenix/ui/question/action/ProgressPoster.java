/*
 * The last stage of the DurationLiveData pipeline, which posts each progress fraction back to that
 * LiveData.
 */
package com.liulishuo.phoenix.ui.question.action;

import io.reactivex.functions.Consumer;

final class ProgressPoster implements Consumer {
    private final DurationLiveData action;

    private ProgressPoster(DurationLiveData action) {
        this.action = action;
    }

    public static Consumer create(DurationLiveData action) {
        return new ProgressPoster(action);
    }

    @Override
    public void accept(Object o) {
        // postValue is needed because Flowable.interval emits on an RxJava computation thread
        // rather than the main thread.
        action.postValue((Double) o);
    }
}
