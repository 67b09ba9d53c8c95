/*
 * Converts a tick count from TickCounter into elapsed milliseconds. One stateless shared instance
 * serves every stream.
 */
package com.liulishuo.phoenix.ui.question.action;

import io.reactivex.functions.Function;

final class MillisMapper implements Function {
    private static final MillisMapper INSTANCE = new MillisMapper();

    private MillisMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // The 40 matches the interval period in DurationLiveData, so tick 25 gives 1000 ms.
        return 40L * (Integer) o;
    }
}
