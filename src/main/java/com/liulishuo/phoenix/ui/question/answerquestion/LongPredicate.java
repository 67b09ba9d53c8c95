package com.liulishuo.phoenix.ui.question.answerquestion;

import io.reactivex.functions.Predicate;

/**
 * Filters emitted values through AnswerQuestionFragment.isCountdownOver for the captured
 * fragment; a non-Long item throws ClassCastException.
 */
final class LongPredicate implements Predicate {

    private final AnswerQuestionFragment fragment;

    private LongPredicate(AnswerQuestionFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate create(AnswerQuestionFragment fragment) {
        return new LongPredicate(fragment);
    }

    @Override
    public boolean test(Object o) {
        return AnswerQuestionFragment.isCountdownOver(fragment, (Long) o);
    }
}
