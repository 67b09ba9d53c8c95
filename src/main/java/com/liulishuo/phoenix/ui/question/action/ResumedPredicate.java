/*
 * Lets DurationLiveData ticks through only while its lifecycle is at least RESUMED.
 */
package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

final class ResumedPredicate implements Predicate {
    private final DurationLiveData action;

    private ResumedPredicate(DurationLiveData action) {
        this.action = action;
    }

    public static Predicate create(DurationLiveData action) {
        return new ResumedPredicate(action);
    }

    @Override
    public boolean test(Object o) {
        // Ticks dropped here never reach TickCounter, so paused time does not add to progress. A
        // null lifecycle drops every tick.
        return action.lifecycle != null && action.lifecycle.getCurrentState().isAtLeast(
                Lifecycle.State.RESUMED);
    }
}
