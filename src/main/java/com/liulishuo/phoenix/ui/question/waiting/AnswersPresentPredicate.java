/*
 * Tells the waiting screen's polling loop to stop once a fetched report carries answers.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Predicate;

final class AnswersPresentPredicate implements Predicate {
    private static final AnswersPresentPredicate INSTANCE = new AnswersPresentPredicate();

    private AnswersPresentPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object arg1) {
        // Only null counts as not ready; an empty answer list passes.
        return ((PracticeBean) arg1).answers != null;
    }
}
