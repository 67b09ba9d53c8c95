/*
 * Runs when the answering countdown completes on its own, marking the time as up and then stopping
 * the recording.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import io.reactivex.functions.Action;

/**
 * A class which handles answering completion event.
 */
final class AnswerDoneAction implements Action {

    private final SpeakingFragment fragment;

    private AnswerDoneAction(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(SpeakingFragment fragment) {
        return new AnswerDoneAction(fragment);
    }

    @Override
    public void run() throws Exception {
        // timeUp must be set before stopRecording, because RecordResultRunnable later reads it to
        // play the end beep before storing the result.
        fragment.timeUp = true;
        fragment.stopRecording();
    }
}
