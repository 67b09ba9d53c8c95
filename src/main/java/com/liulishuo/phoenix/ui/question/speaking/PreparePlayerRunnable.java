/*
 * Wraps player preparation as a Runnable so a replay of the sample can be posted with a delay on
 * the root view and removed again in onDestroyView.
 */
package com.liulishuo.phoenix.ui.question.speaking;

/**
 * A class which wraps the fragment prepare player operation.
 */
final class PreparePlayerRunnable implements Runnable {

    private final SpeakingFragment fragment;

    private PreparePlayerRunnable(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SpeakingFragment fragment) {
        return new PreparePlayerRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.preparePlayer();
    }
}
