/*
 * Follow-up that PromptPlayTask gives to playAudio; calls playContentRepeat, which decides between
 * another content play and moving on to the questions.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class ContentRepeatTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private ContentRepeatTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new ContentRepeatTask(fragment);
    }

    @Override
    public void run() {
        fragment.playContentRepeat();
    }
}
