/*
 * Passed to the beep action in playQuestion; starts the host's timer through
 * fragment.host.getTimer(), so host must be set when it runs.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class StartPlaybackTask implements Runnable {
    private final SelectionRecordFragment fragment;

    private StartPlaybackTask(SelectionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SelectionRecordFragment fragment) {
        return new StartPlaybackTask(fragment);
    }

    @Override
    public void run() {
        fragment.host.getTimer().start();
    }
}
