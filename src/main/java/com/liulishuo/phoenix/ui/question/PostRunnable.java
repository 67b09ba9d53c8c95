package com.liulishuo.phoenix.ui.question;

/**
 * Hands the fragment and onFinish to AbstractQuizFragment.onPost; onFinish is not run
 * here.
 */
final class PostRunnable implements Runnable {
    private final AbstractQuizFragment fragment;
    private final Runnable onFinish;

    private PostRunnable(AbstractQuizFragment owner, Runnable action) {
        this.fragment = owner;
        this.onFinish = action;
    }

    public static Runnable create(AbstractQuizFragment owner, Runnable action) {
        return new PostRunnable(owner, action);
    }

    @Override
    public void run() {
        AbstractQuizFragment.onPost(fragment, onFinish);
    }
}
