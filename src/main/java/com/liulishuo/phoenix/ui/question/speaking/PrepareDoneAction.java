/*
 * Runs when the preparing countdown completes and moves on to the sample, which plays the audio if
 * there is a file and otherwise goes straight to the recording beep.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Action;

/**
 * A class which wraps prepare done event.
 */
final class PrepareDoneAction implements Action {

    private final SpeakingFragment fragment;

    private PrepareDoneAction(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(SpeakingFragment fragment) {
        return new PrepareDoneAction(fragment);
    }

    @Override
    public void run() throws Exception {
        fragment.playSample();
    }
}
