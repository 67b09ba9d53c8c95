/*
 * CompletionListener posts this with a 3000 ms delay to replay the same item; playStep releases
 * the finished player and prepares a fresh one, leaving repeatCount unchanged.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import com.liulishuo.phoenix.ui.question.engine.ListeningInstrumentation;

final class RepeatStepRunnable implements Runnable {
    private final AudioSelectionFragment fragment;
    private final ListeningInstrumentation.Item step;

    private RepeatStepRunnable(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        this.fragment = fragment;
        this.step = step;
    }

    public static Runnable create(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        return new RepeatStepRunnable(fragment, step);
    }

    @Override
    public void run() {
        fragment.playStep(step);
    }
}
