package com.liulishuo.phoenix.ui.question.answerquestion;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value, which must be a Long, to
 * AnswerQuestionFragment.showCountdownProgress for the held fragment.
 */
final class ProgressConsumer implements Consumer {
    private final AnswerQuestionFragment fragment;

    private ProgressConsumer(AnswerQuestionFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(AnswerQuestionFragment fragment) {
        return new ProgressConsumer(fragment);
    }

    @Override
    public void accept(Object o) {
        AnswerQuestionFragment.showCountdownProgress(fragment, (Long) o);
    }
}
