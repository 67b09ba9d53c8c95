/*
 * Logs any throwable passed to it with Timber under the message "error navigating". One shared
 * instance serves every caller.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorConsumer implements Consumer<Throwable> {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable th) {
        Timber.e(th, "error navigating");
    }
}
