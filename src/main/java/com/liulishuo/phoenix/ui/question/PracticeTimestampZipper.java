/*
 * Shared zip function for UnitPracticePresenter.submitPractice that keeps the submission result,
 * cast to PracticeBean, and drops the timer value, so the result arrives no earlier than the
 * two-second timer.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.BiFunction;

final class PracticeTimestampZipper implements BiFunction{

    private static final PracticeTimestampZipper INSTANCE = new PracticeTimestampZipper();

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    private PracticeTimestampZipper() {
    }

    @Override
    public Object apply(Object result, Object timestamp) {
        return (PracticeBean) result;
    }
}
