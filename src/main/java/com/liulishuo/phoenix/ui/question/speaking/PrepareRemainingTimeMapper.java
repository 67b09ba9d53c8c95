/*
 * Turns elapsed preparing milliseconds into remaining milliseconds by subtracting them from the
 * node's preparing duration.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Function;

/**
 * A class which maps prepare timer ticks into remaining time.
 */
final class PrepareRemainingTimeMapper implements Function {

    private final SpeakingFragment fragment;

    private PrepareRemainingTimeMapper(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(SpeakingFragment fragment) {
        return new PrepareRemainingTimeMapper(fragment);
    }

    @Override
    public Object apply(Object o) throws Exception {
        // Example: with 10 seconds, elapsed 2000 gives 8000; the last tick, elapsed 10040, gives
        // -40.
        return fragment.speakingNode.preparingSeconds * 1000 - (long) o;
    }
}
