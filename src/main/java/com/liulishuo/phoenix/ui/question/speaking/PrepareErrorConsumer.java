/*
 * Logs errors from the preparing countdown through Timber; it holds no state, so one instance is
 * shared.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * An error consumer for the preparing countdown.
 */
final class PrepareErrorConsumer implements Consumer {

    private static final PrepareErrorConsumer INSTANCE = new PrepareErrorConsumer();

    private PrepareErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast holds because startPrepareTimer uses this only as the error callback, which
        // receives a Throwable.
        Timber.e((Throwable) o, "error count down");
    }
}
