/*
 * Decides when DurationLiveData's progress stream ends, based on elapsed milliseconds.
 */
package com.liulishuo.phoenix.ui.question.action;

import io.reactivex.functions.Predicate;

final class DurationReachedPredicate implements Predicate {
    private final DurationLiveData action;

    private DurationReachedPredicate(DurationLiveData action) {
        this.action = action;
    }

    public static Predicate create(DurationLiveData action) {
        return new DurationReachedPredicate(action);
    }

    @Override
    public boolean test(Object o) {
        // Uses integer division: for 2 seconds, 1960 ms gives 1 and the stream continues, while
        // 2000 ms gives 2 and it stops.
        return ((Long) o) / 1000 >= action.durationSeconds;
    }
}
