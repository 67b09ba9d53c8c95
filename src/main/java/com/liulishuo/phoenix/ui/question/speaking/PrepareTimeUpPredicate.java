package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Predicate;

/**
 * A class which tells if the prepare time is up or not.
 */
final class PrepareTimeUpPredicate implements Predicate {

    private final SpeakingFragment fragment;

    private PrepareTimeUpPredicate(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate create(SpeakingFragment fragment) {
        return new PrepareTimeUpPredicate(fragment);
    }

    /**
     * Returns true only once elapsed ms exceeds preparingSeconds * 1000. With 10 seconds, the
     * first true is at 10040.
     */
    @Override
    public boolean test(Object o) throws Exception {
        return (long) o > fragment.speakingNode.preparingSeconds * 1000;
    }
}
