/*
 * Passed to the beep action in playContentRepeat; stops the host's timer, the same body as
 * StopPlaybackTask, and needs fragment.host non-null.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class StopRecordingTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private StopRecordingTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new StopRecordingTask(fragment);
    }

    @Override
    public void run() {
        fragment.host.getTimer().stop();
    }
}
