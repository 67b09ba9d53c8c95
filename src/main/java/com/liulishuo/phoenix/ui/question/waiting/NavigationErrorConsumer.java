/*
 * Logs a failure to read the unit's quiz type, along with the unit id.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class NavigationErrorConsumer implements Consumer {
    private final WaitingReportActivity activity;

    private NavigationErrorConsumer(WaitingReportActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WaitingReportActivity activity) {
        return new NavigationErrorConsumer(activity);
    }

    @Override
    public void accept(Object arg1) {
        // Only logs: the waiting screen is not finished, so it stays open.
        Timber.e((Throwable) arg1, "error go to report of unit id: %d", activity.unitId);
    }
}
