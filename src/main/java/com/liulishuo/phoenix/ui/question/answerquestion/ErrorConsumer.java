package com.liulishuo.phoenix.ui.question.answerquestion;

import io.reactivex.functions.Consumer;

/**
 * Has no state, so one shared instance is enough. Each Throwable goes to
 * AnswerQuestionFragment.logCountdownError.
 */
final class ErrorConsumer implements Consumer {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
        AnswerQuestionFragment.logCountdownError((Throwable) o);
    }
}
