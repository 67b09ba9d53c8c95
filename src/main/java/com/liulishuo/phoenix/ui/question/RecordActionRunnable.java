package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.ui.question.action.RecordAction;

/**
 * Defers AudioRecordFragment.onCountDownFinished for one action. It holds the fragment strongly
 * for as long as this runnable is referenced.
 */
final class RecordActionRunnable implements Runnable {
    private final AudioRecordFragment owner;

    private final RecordAction action;

    private RecordActionRunnable(AudioRecordFragment owner, RecordAction action) {
        this.owner = owner;
        this.action = action;
    }

    public static Runnable create(AudioRecordFragment owner, RecordAction action) {
        return new RecordActionRunnable(owner, action);
    }

    @Override
    public void run() {
        AudioRecordFragment.onCountDownFinished(owner, action);
    }
}
