/*
 * Stateless singleton that passes each emitted Long to AnswerQuestionFragment.toDuration; a
 * non-Long item throws ClassCastException.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import io.reactivex.functions.Function;

final class LongMapper implements Function {

    private static final LongMapper INSTANCE = new LongMapper();

    private LongMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return AnswerQuestionFragment.toDuration((Long) o);
    }
}
