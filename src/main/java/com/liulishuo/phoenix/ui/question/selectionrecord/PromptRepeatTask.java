/*
 * Passed to startReadCountDown by ContentPlayTask; calls playContentRepeat, which at playCount 0
 * starts the first content play without a beep.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class PromptRepeatTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private PromptRepeatTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new PromptRepeatTask(fragment);
    }

    @Override
    public void run() {
        fragment.playContentRepeat();
    }
}
