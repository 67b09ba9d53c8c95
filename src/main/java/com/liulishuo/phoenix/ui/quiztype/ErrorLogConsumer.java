package com.liulishuo.phoenix.ui.quiztype;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * A {@link Consumer} which logs the error and passes it to the fragment's error handling.
 */
final class ErrorLogConsumer implements Consumer {

    private final QuizTypeListFragment fragment;

    private ErrorLogConsumer(QuizTypeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(QuizTypeListFragment fragment) {
        return new ErrorLogConsumer(fragment);
    }

    /**
     * Logs the error, then passes it to the fragment's error handling. The returned flag is
     * ignored, so an unhandled error goes no further.
     */
    @Override
    public void accept(Object o) {
        Throwable err = (Throwable) o;
        Timber.e(err, "error get quiz types");
        fragment.handleError(err);
    }
}
