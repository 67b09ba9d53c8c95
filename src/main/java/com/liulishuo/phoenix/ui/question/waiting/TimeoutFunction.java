/*
 * Spaces out report polling by delaying each completion that repeatWhen passes in.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

final class TimeoutFunction implements Function {
    private static final TimeoutFunction INSTANCE = new TimeoutFunction();

    private TimeoutFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg1) {
        // For example, a fetch completing at 0 s leads to the next fetch at 5 s.
        return ((Observable) arg1).delay(5L, TimeUnit.SECONDS);
    }
}
