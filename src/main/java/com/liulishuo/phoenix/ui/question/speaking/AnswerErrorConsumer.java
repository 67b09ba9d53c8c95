/*
 * Logs errors from the answering countdown through Timber; it holds no state, so one instance is
 * shared.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * An error consumer for answering interval.
 */
final class AnswerErrorConsumer implements Consumer {

    private static final AnswerErrorConsumer INSTANCE = new AnswerErrorConsumer();

    private AnswerErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast holds because this serves only as the error callback of the answering
        // subscription, which receives a Throwable.
        Timber.e((Throwable) o, "error answering");
    }
}
