package com.liulishuo.phoenix.ui.question;

/**
 * Hands the fragment and the wrapped action to AbstractQuizFragment.onPost; the action is not run
 * here.
 */
final class PostRunnable implements Runnable {
    private final AbstractQuizFragment _owner;
    private final Runnable _action;

    private PostRunnable(AbstractQuizFragment owner, Runnable action) {
        this._owner = owner;
        this._action = action;
    }

    public static Runnable create(AbstractQuizFragment owner, Runnable action) {
        return new PostRunnable(owner, action);
    }

    @Override
    public void run() {
        AbstractQuizFragment.onPost(_owner, _action);
    }
}
