/*
 * After the end-of-recording beep finishes, stores the recorded file path as the answer, using the
 * path captured when the beep started.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import android.media.MediaPlayer;

/**
 * A class which handles the completion of result play.
 */
final class ResultPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    private final String resultPath;
    private final SpeakingFragment fragment;

    private ResultPlayCompletionListener(SpeakingFragment fragment, String resultPath) {
        this.fragment = fragment;
        this.resultPath = resultPath;
    }

    public static MediaPlayer.OnCompletionListener create(SpeakingFragment fragment,
                                                          String resPath) {
        return new ResultPlayCompletionListener(fragment, resPath);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Storing here means that after a timeout the answer is kept only once the end beep has
        // played out.
        fragment.setRecordResult(resultPath);
    }
}
