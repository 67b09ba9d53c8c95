/*
 * Lets the user end an answer early: a click on the volume view stops the timer and recorder
 * without setting timeUp, so the result is stored without the end beep.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A class which implements a click listener to record button.
 */
final class RecordButtonClickListener implements View.OnClickListener {

    private final SpeakingFragment fragment;

    private RecordButtonClickListener(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SpeakingFragment fragment) {
        return new RecordButtonClickListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before the fragment acts on it.
        VdsAgent.onClick(this, v);
        fragment.stopRecording();
    }
}
