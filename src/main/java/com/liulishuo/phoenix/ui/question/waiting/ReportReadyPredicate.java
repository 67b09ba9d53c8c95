/*
 * Lets through only reports that carry answers, so the result consumer fires just for a ready
 * report.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Predicate;

final class ReportReadyPredicate implements Predicate {
    private static final ReportReadyPredicate INSTANCE = new ReportReadyPredicate();

    private ReportReadyPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object arg1) {
        // Same test as AnswersPresentPredicate; earlier unanswered reports are dropped here.
        return ((PracticeBean) arg1).answers != null;
    }
}
