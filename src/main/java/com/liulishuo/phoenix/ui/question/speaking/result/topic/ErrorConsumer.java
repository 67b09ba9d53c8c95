/*
 * Logs a failure from the topic result stream and passes the throwable to the activity's
 * handleError.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorConsumer implements Consumer {
    private final TopicResultActivity activity;

    private ErrorConsumer(TopicResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(TopicResultActivity activity) {
        return new ErrorConsumer(activity);
    }

    @Override
    public void accept(Object arg1) {
        // RxJava delivers errors as Throwable, so the cast holds.
        Timber.e((Throwable) arg1, "error displaying result");

        activity.handleError((Throwable) arg1);
    }
}
