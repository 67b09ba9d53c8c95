/*
 * Forwards each ReportResult from the report stream to the activity's showResult; loadReport
 * applies observeOn first, so this runs on the main thread.
 */
package com.liulishuo.phoenix.ui.result;

import io.reactivex.functions.Consumer;

final class ReportConsumer implements Consumer {

    private final ReportActivity activity;

    private ReportConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ReportActivity activity) {
        return new ReportConsumer(activity);
    }

    @Override
    public void accept(Object r) {
        activity.showResult((ReportResult) r);
    }

}
