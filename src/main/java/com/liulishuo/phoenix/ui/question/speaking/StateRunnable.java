/*
 * Adapts dispatchState to a Runnable so onResume can hand it to the record permission helper as
 * the work to run.
 */
package com.liulishuo.phoenix.ui.question.speaking;

/**
 * A class which dispatches current question state.
 */
final class StateRunnable implements Runnable {

    private final SpeakingFragment fragment;

    private StateRunnable(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SpeakingFragment fragment) {
        return new StateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.dispatchState();
    }
}
