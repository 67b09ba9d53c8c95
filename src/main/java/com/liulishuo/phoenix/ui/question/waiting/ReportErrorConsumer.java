/*
 * Logs a failure while polling for the report and passes it to the activity's handleError.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ReportErrorConsumer implements Consumer {
    private final WaitingReportActivity activity;

    private ReportErrorConsumer(WaitingReportActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WaitingReportActivity activity) {
        return new ReportErrorConsumer(activity);
    }

    @Override
    public void accept(Object arg1) {
        Timber.e((Throwable) arg1, "error get report");

        // An error ends the polling chain, so no further fetches follow.
        activity.handleError((Throwable) arg1);
    }
}
