/*
 * Follow-up to the guide audio: starts the reading countdown for node.preparingTime and passes
 * PromptRepeatTask, which begins the content plays, as the next step.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class ContentPlayTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private ContentPlayTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new ContentPlayTask(fragment);
    }

    @Override
    public void run() {
        fragment.startReadCountDown(fragment.node.preparingTime, PromptRepeatTask.create(fragment));
    }
}
