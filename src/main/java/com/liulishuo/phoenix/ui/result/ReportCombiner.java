/*
 * Adapts ReportActivity.buildResult to the BiFunction that zip needs: the first argument is cast
 * to PracticeBean and the second to Unit, matching the order of the zip sources in loadReport.
 */
package com.liulishuo.phoenix.ui.result;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Unit;

import io.reactivex.functions.BiFunction;

final class ReportCombiner implements BiFunction {

    private final ReportActivity activity;

    private ReportCombiner(ReportActivity activity) {
        this.activity = activity;
    }

    public static BiFunction create(ReportActivity activity) {
        return new ReportCombiner(activity);
    }

    @Override
    public Object apply(Object pb, Object unit) {
        return activity.buildResult((PracticeBean) pb, (Unit) unit);
    }

}
