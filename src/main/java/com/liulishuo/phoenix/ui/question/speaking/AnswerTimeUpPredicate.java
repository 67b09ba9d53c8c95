package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Predicate;

/**
 * A class which tells if the answering time is up or not.
 */
final class AnswerTimeUpPredicate implements Predicate {

    private final SpeakingFragment fragment;

    private AnswerTimeUpPredicate(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate create(SpeakingFragment fragment) {
        return new AnswerTimeUpPredicate(fragment);
    }

    /**
     * Returns true only once elapsed ms exceeds answeringSeconds * 1000. With 30 seconds, the
     * first true is at 30040.
     */
    @Override
    public boolean test(Object o) throws Exception {
        return (long) o > fragment.speakingNode.answeringSeconds * 1000;
    }
}
