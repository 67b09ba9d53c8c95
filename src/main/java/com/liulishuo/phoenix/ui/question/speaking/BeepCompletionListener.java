package com.liulishuo.phoenix.ui.question.speaking;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * A class which handles beep completion.
 */
final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Runs when the start beep ends and starts recording together with the answer countdown.
     */
    private final SpeakingFragment fragment;

    private BeepCompletionListener(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(SpeakingFragment fragment) {
        return new BeepCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.startRecording();
        // Cleared here so a time-up from an earlier answer cannot trigger the end beep.
        fragment.timeUp = false;
        // Stored in answerTimer for a manual stop, and also added to disposables so onPause clears
        // it.
        fragment.answerTimer = io.reactivex.d_2.b(40L, TimeUnit.MILLISECONDS)
                .b(AnswerTickMapper.getInstance())
                .b(AnswerTimeNotUpPredicate.create(fragment))
                .b(AnswerRemainingTimeMapper.create(fragment))
                .zp()
                .a(io.reactivex.a.b.a_2.zw())
                .a(
                        AnswerProgressConsumer.create(fragment),
                        AnswerErrorConsumer.getInstance(),
                        AnswerDoneAction.create(fragment)
                );
        fragment.disposables.b(fragment.answerTimer);
    }
}
