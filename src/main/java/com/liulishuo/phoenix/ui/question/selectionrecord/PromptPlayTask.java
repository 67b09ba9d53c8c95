/*
 * Passed to the beep action in playContentRepeat; plays the content audio again and hands
 * ContentRepeatTask to playAudio as the follow-up, which returns to playContentRepeat.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class PromptPlayTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private PromptPlayTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new PromptPlayTask(fragment);
    }

    @Override
    public void run() {
        fragment.playAudio(fragment.node.contentAudioPath, ContentRepeatTask.create(fragment));
    }
}
