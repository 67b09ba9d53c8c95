/*
 * Passed to the beep action in playQuestion alongside StartPlaybackTask; stops the host's timer
 * through fragment.host.getTimer(), so host must be set.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class StopPlaybackTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private StopPlaybackTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new StopPlaybackTask(fragment);
    }

    @Override
    public void run() {
        fragment.host.getTimer().stop();
    }
}
