/*
 * Turns elapsed milliseconds into the fraction of the DurationLiveData duration that has passed.
 */
package com.liulishuo.phoenix.ui.question.action;

import io.reactivex.functions.Function;

final class ProgressMapper implements Function {
    private final DurationLiveData action;

    private ProgressMapper(DurationLiveData action) {
        this.action = action;
    }

    public static Function create(DurationLiveData action) {
        return new ProgressMapper(action);
    }

    @Override
    public Object apply(Object o) {
        // The value is cast to double first to avoid integer division, so 1500 ms of a 3 s
        // duration gives 0.5 rather than 0.
        return ((double) (Long) o) / (action.durationSeconds * 1000);
    }
}
