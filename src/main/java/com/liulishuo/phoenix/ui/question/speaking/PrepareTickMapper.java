package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Function;

/**
 * A time mapper which takes the ticks timer input and map it to real duration.
 */
final class PrepareTickMapper implements Function {

    private static final PrepareTickMapper INSTANCE = new PrepareTickMapper();

    private PrepareTickMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Maps a tick count n to elapsed milliseconds (n + 1) * 40, so tick 0 gives 40.
     */
    @Override
    public Object apply(Object ticks) throws Exception {
        return ((long) ticks + 1) * 40L;
    }
}
