/*
 * Error branch of the result-loading subscription: it logs the failure and passes it to the
 * activity's handleError.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorConsumer implements Consumer {
    private final ListeningResultActivity activity;

    private ErrorConsumer(ListeningResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ListeningResultActivity activity) {
        return new ErrorConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        // The cast is needed because the raw Consumer receives an Object, while this branch gets
        // the error.
        Throwable error = (Throwable) o;
        Timber.e(error, "error load content");
        activity.handleError(error);
    }
}
