/*
 * Runnable that AudioRecordFragment passes to the record permission request on each resume;
 * running it calls the fragment's onViewReady.
 */
package com.liulishuo.phoenix.ui.question;

final class ViewReadyRunnable implements Runnable {

    private final AudioRecordFragment fragment;

    private ViewReadyRunnable(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AudioRecordFragment fragment) {
        return new ViewReadyRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onViewReady();
    }
}
