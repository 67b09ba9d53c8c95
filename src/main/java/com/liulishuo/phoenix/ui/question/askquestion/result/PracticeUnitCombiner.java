/*
 * Adapts the activity's buildResult to an RxJava BiFunction, so a zip or combine step can merge a
 * PracticeBean and a Unit into one result; it keeps a strong reference to the activity.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Unit;

import io.reactivex.functions.BiFunction;

final class PracticeUnitCombiner implements BiFunction {
    private final AskQuestionResultActivity activity;

    private PracticeUnitCombiner(AskQuestionResultActivity activity) {
        this.activity = activity;
    }

    public static BiFunction create(AskQuestionResultActivity activity) {
        return new PracticeUnitCombiner(activity);
    }

    @Override
    public Object apply(Object practice, Object unit) {
        return activity.buildResult((PracticeBean) practice, (Unit) unit);
    }
}
