package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

import com.liulishuo.phoenix.lib.ValueConsumer;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;
import com.liulishuo.phoenix.ui.question.action.RecordAction;

/**
 * Observer that forwards each emitted value to AudioRecordFragment.onRecordInterrupted. The
 * timeMillis, sessionId and tag passed with it are fixed at creation for the observer's whole
 * life.
 */
final class ActionResultObserver implements Observer {
    private final AudioRecordFragment owner;

    private final RecordAction action;

    private final DurationLiveData actionItem;

    private final long timeMillis;

    private final String sessionId;

    private final String tag;

    private final ValueConsumer listener;

    private ActionResultObserver(AudioRecordFragment owner,
                               RecordAction action,
                               DurationLiveData actionItem,
                               long timeMillis,
                               String sessionId,
                               String tag,
                               ValueConsumer listener) {
        this.owner = owner;
        this.action = action;
        this.actionItem = actionItem;
        this.timeMillis = timeMillis;
        this.sessionId = sessionId;
        this.tag = tag;
        this.listener = listener;
    }

    public static Observer create(AudioRecordFragment owner,
                                  RecordAction action,
                                  DurationLiveData actionItem,
                                  long timeMillis,
                                  String sessionId,
                                  String tag,
                                  ValueConsumer listener) {
        return new ActionResultObserver(owner, action, actionItem, timeMillis, sessionId, tag,
                listener);
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a Boolean or null; any other type throws ClassCastException here.
        AudioRecordFragment.onRecordInterrupted(owner,
                action, actionItem, timeMillis, sessionId, tag, listener, (Boolean) o);
    }
}
