/*
 * Replaces each timer emission with a running count of ticks that passed ResumedPredicate, kept on
 * the DurationLiveData.
 */
package com.liulishuo.phoenix.ui.question.action;

import io.reactivex.functions.Function;

final class TickCounter implements Function {
    private final DurationLiveData action;

    private TickCounter(DurationLiveData action) {
        this.action = action;
    }

    public static Function create(DurationLiveData action) {
        return new TickCounter(action);
    }

    @Override
    public Object apply(Object o) {
        // The interval's own index is ignored because it also counts filtered ticks. The shared
        // counter counts resumed ticks only, starting at 1.
        return action.tickCounter.incrementAndGet();
    }
}
