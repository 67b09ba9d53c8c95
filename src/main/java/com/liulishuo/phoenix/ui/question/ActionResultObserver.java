/*
 * Lets a LiveData Observer call the static AudioRecordFragment.onRecordInterrupted. Each emitted
 * value is cast to Boolean and passed along with the recording context captured at creation. That
 * context also holds the owning fragment, the action, its countdown and a ValueConsumer callback.
 * The private constructor means create is the only way to build one, and create returns the plain
 * Observer type, so callers never depend on this class.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

import com.liulishuo.phoenix.lib.ValueConsumer;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;
import com.liulishuo.phoenix.ui.question.action.RecordAction;

/**
 * Observer that forwards each emitted value to AudioRecordFragment.onRecordInterrupted. The
 * duration, rawPath and wavPath passed with it are fixed at creation for the observer's whole
 * life.
 */
final class ActionResultObserver implements Observer {
    private final AudioRecordFragment owner;

    private final RecordAction action;

    private final DurationLiveData countDown;

    /**
     * Captured once and passed unchanged on every emission, since nothing here updates it.
     */
    private final long duration;

    private final String rawPath;

    private final String wavPath;

    private final ValueConsumer callback;

    private ActionResultObserver(AudioRecordFragment owner,
                               RecordAction action,
                               DurationLiveData countDown,
                               long duration,
                               String rawPath,
                               String wavPath,
                               ValueConsumer callback) {
        this.owner = owner;
        this.action = action;
        this.countDown = countDown;
        this.duration = duration;
        this.rawPath = rawPath;
        this.wavPath = wavPath;
        this.callback = callback;
    }

    public static Observer create(AudioRecordFragment owner,
                                  RecordAction action,
                                  DurationLiveData countDown,
                                  long duration,
                                  String rawPath,
                                  String wavPath,
                                  ValueConsumer callback) {
        return new ActionResultObserver(owner, action, countDown, duration, rawPath, wavPath,
                callback);
    }

    @Override
    public void onChanged(Object o) {
        // The emitted value must be a Boolean or null. Any other type throws ClassCastException at
        // this cast, before the fragment is reached.
        AudioRecordFragment.onRecordInterrupted(owner,
                action, countDown, duration, rawPath, wavPath, callback, (Boolean) o);
    }
}
