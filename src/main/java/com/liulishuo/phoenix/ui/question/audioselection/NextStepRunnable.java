/*
 * Runs when the answer countdown ends and moves the fragment on to its next quiz item through
 * playNextStep.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

final class NextStepRunnable implements Runnable {
    private final AudioSelectionFragment fragment;

    private NextStepRunnable(AudioSelectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioSelectionFragment fragment) {
        return new NextStepRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.playNextStep();
    }
}
