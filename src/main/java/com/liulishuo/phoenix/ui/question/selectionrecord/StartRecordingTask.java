/*
 * Passed to the beep action in playContentRepeat; starts the host's timer, the same body as
 * StartPlaybackTask, and needs fragment.host non-null.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class StartRecordingTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private StartRecordingTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new StartRecordingTask(fragment);
    }

    @Override
    public void run() {
        fragment.host.getTimer().start();
    }
}
