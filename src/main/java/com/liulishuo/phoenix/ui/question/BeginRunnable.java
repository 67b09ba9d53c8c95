package com.liulishuo.phoenix.ui.question;

/**
 * Calls AbstractQuizFragment.onBegin with the fragment it was created for.
 */
final class BeginRunnable implements Runnable {
    private final AbstractQuizFragment _owner;

    private BeginRunnable(AbstractQuizFragment owner) {
        this._owner = owner;
    }

    public static Runnable create(AbstractQuizFragment owner) {
        return new BeginRunnable(owner);
    }

    @Override
    public void run() {
        AbstractQuizFragment.onBegin(_owner);
    }
}
