/*
 * Reacts to a ready report by asking the activity to read the quiz type and navigate.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import io.reactivex.functions.Consumer;

final class ReportResultConsumer implements Consumer {
    private final WaitingReportActivity activity;

    private ReportResultConsumer(WaitingReportActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WaitingReportActivity activity) {
        return new ReportResultConsumer(activity);
    }

    @Override
    public void accept(Object arg1) {
        // The report itself is ignored; only its arrival matters.
        activity.loadReport();
    }
}
