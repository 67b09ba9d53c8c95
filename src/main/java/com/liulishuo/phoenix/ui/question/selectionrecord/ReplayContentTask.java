/*
 * Follow-up to the first content play; calls playContentRepeat, which at playCount 1 either beeps
 * and replays or, when node.repeat is 1, moves to the questions.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class ReplayContentTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private ReplayContentTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new ReplayContentTask(fragment);
    }

    @Override
    public void run() {
        fragment.playContentRepeat();
    }
}
