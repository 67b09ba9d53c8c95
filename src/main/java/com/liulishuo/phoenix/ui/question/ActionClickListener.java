/*
 * Adapts one AudioRecordFragment, RecordAction and countdown into a View.OnClickListener, so that
 * a view click runs the fragment's static onMicrophoneClicked with the clicked view. The
 * constructor is private, so instances come only from the static create factory, which returns the
 * plain listener type. A click is reported to VdsAgent first and then forwarded.
 */
package com.liulishuo.phoenix.ui.question;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;
import com.liulishuo.phoenix.ui.question.action.RecordAction;

/**
 * Click listener bound to one action and its countDown. The click work itself lives in
 * AudioRecordFragment.onMicrophoneClicked.
 */
final class ActionClickListener implements View.OnClickListener {
    private final AudioRecordFragment owner;

    private final RecordAction action;

    private final DurationLiveData countDown;

    private ActionClickListener(AudioRecordFragment owner, RecordAction action,
                                DurationLiveData countDown) {
        this.owner = owner;
        this.action = action;
        this.countDown = countDown;
    }

    public static View.OnClickListener create(AudioRecordFragment owner,
                                              RecordAction action,
                                              DurationLiveData countDown) {
        return new ActionClickListener(owner, action, countDown);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click reaches VdsAgent before onMicrophoneClicked runs, whatever that handler then
        // does with it.
        VdsAgent.onClick(this, v);
        AudioRecordFragment.onMicrophoneClicked(owner, action, countDown, v);
    }
}
