package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;

/**
 * Shared handler that only logs navigation failures, so the view stays unchanged.
 */
final class ErrorConsumer implements Consumer<Throwable> {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable th) {
        d.a.a_2.b(th, "error navigating");
    }
}
