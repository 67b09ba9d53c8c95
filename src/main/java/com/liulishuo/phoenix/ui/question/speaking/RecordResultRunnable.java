package com.liulishuo.phoenix.ui.question.speaking;

/**
 * A class which handles the final result.
 */
final class RecordResultRunnable implements Runnable {

    /**
     * Chooses between the end beep and storing the result directly, based on whether the answer
     * time ran out.
     */
    private final SpeakingFragment fragment;
    private final String resultPath;

    private RecordResultRunnable(SpeakingFragment fragment, String resultPath) {
        this.fragment = fragment;
        this.resultPath = resultPath;
    }

    public static Runnable create(SpeakingFragment fragment, String resultPath) {
        return new RecordResultRunnable(fragment, resultPath);
    }

    @Override
    public void run() {
        if (fragment.timeUp) {
            // Record timeout! Play a beep to convey the record is over.
            fragment.playEndBeep(resultPath);
        } else {
            fragment.setRecordResult(resultPath);
        }
    }
}
