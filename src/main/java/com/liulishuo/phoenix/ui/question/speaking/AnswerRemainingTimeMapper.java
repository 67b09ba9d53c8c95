/*
 * Turns elapsed answering milliseconds into remaining milliseconds by subtracting them from the
 * node's answering duration.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Function;

/**
 * A class which maps answering timer ticks into remaining time.
 */
final class AnswerRemainingTimeMapper implements Function {

    private final SpeakingFragment fragment;

    private AnswerRemainingTimeMapper(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(SpeakingFragment fragment) {
        return new AnswerRemainingTimeMapper(fragment);
    }

    @Override
    public Object apply(Object tick) throws Exception {
        // Example: with 30 seconds, elapsed 1200 gives 28800; the final tick, elapsed 30040, still
        // passes through and gives -40.
        return fragment.speakingNode.answeringSeconds * 1000 - (long) tick;
    }
}
