/*
 * Acts as the end action of the preparing countdown: it holds the item that was counted down and
 * starts its audio through playStep, which builds a new MediaPlayer for it.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import com.liulishuo.phoenix.ui.question.engine.ListeningInstrumentation;

final class PlayStepRunnable implements Runnable {
    private final AudioSelectionFragment fragment;
    private final ListeningInstrumentation.Item step;

    private PlayStepRunnable(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        this.fragment = fragment;
        this.step = step;
    }

    public static Runnable create(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        return new PlayStepRunnable(fragment, step);
    }

    @Override
    public void run() {
        fragment.playStep(step);
    }
}
