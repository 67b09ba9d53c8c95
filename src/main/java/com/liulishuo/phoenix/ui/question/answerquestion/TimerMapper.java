package com.liulishuo.phoenix.ui.question.answerquestion;

import io.reactivex.functions.Function;

/**
 * Maps each emitted value through AnswerQuestionFragment.toRemainingMillis with the captured
 * fragment; a non-Long item throws ClassCastException.
 */
final class TimerMapper implements Function {

    private final AnswerQuestionFragment fragment;

    private TimerMapper(AnswerQuestionFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(AnswerQuestionFragment fragment) {
        return new TimerMapper(fragment);
    }

    @Override
    public Object apply(Object o) {
        return AnswerQuestionFragment.toRemainingMillis(fragment, (Long) o);
    }
}
