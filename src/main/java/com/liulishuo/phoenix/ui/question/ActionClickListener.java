package com.liulishuo.phoenix.ui.question;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;
import com.liulishuo.phoenix.ui.question.action.RecordAction;

/**
 * Click listener bound to one action and its DurationLiveData item. The click work itself lives in
 * AudioRecordFragment.onMicrophoneClicked.
 */
final class ActionClickListener implements View.OnClickListener {
    private final AudioRecordFragment owner;

    private final RecordAction action;

    private final DurationLiveData actionItem;

    private ActionClickListener(AudioRecordFragment owner, RecordAction action,
                                DurationLiveData actionItem) {
        this.owner = owner;
        this.action = action;
        this.actionItem = actionItem;
    }

    public static View.OnClickListener create(AudioRecordFragment owner,
                                              RecordAction action,
                                              DurationLiveData actionItem) {
        return new ActionClickListener(owner, action, actionItem);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told of the click first, so it sees the click even if the handler throws.
        VdsAgent.onClick(this, v);
        AudioRecordFragment.onMicrophoneClicked(owner, action, actionItem, v);
    }
}
