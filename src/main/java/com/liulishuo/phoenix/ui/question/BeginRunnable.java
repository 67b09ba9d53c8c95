/*
 * Deferred action that hands its fragment to AbstractQuizFragment.onBegin when run; instances come
 * only from create, since the constructor is private.
 */
package com.liulishuo.phoenix.ui.question;

final class BeginRunnable implements Runnable {
    private final AbstractQuizFragment fragment;

    private BeginRunnable(AbstractQuizFragment owner) {
        this.fragment = owner;
    }

    public static Runnable create(AbstractQuizFragment owner) {
        return new BeginRunnable(owner);
    }

    @Override
    public void run() {
        AbstractQuizFragment.onBegin(fragment);
    }
}
