/*
 * Deferred action that hands its fragment to AbstractQuizFragment.onEnd when run; create is the
 * only way to build one.
 */
package com.liulishuo.phoenix.ui.question;

final class EndRunnable implements Runnable {
    private final AbstractQuizFragment fragment;

    private EndRunnable(AbstractQuizFragment owner) {
        this.fragment = owner;
    }

    public static Runnable create(AbstractQuizFragment owner) {
        return new EndRunnable(owner);
    }

    @Override
    public void run() {
        AbstractQuizFragment.onEnd(fragment);
    }
}
