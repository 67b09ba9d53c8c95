/*
 * Forwards each emitted result to the activity's showResult as an RxJava Consumer; an item that is
 * not a ResultSummary fails the cast with ClassCastException.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {
    private final AskQuestionResultActivity activity;

    private ResultConsumer(AskQuestionResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(AskQuestionResultActivity activity) {
        return new ResultConsumer(activity);
    }

    @Override
    public void accept(Object result) {
        activity.showResult((ResultSummary) result);
    }
}
