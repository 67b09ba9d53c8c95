/*
 * After the start-of-recording beep finishes, starts recording and the answering countdown. A 40
 * ms interval becomes elapsed milliseconds, ends after the first value past the answering
 * duration, is turned into remaining time and reaches the progress, error and done handlers on the
 * main thread.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A class which handles beep completion.
 */
final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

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
        // Reset so that a result counts as stopped by the user unless the countdown runs out.
        fragment.timeUp = false;
        // The handle is kept on the fragment so stopRecording can dispose this timer alone;
        // onBackpressureDrop discards ticks the main thread cannot keep up with.
        fragment.answerTimer = Flowable.interval(40L, TimeUnit.MILLISECONDS)
                .map(AnswerTickMapper.getInstance())
                .takeUntil(AnswerTimeUpPredicate.create(fragment))
                .map(AnswerRemainingTimeMapper.create(fragment))
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        AnswerProgressConsumer.create(fragment),
                        AnswerErrorConsumer.getInstance(),
                        AnswerDoneAction.create(fragment)
                );
        // In the shared composite, onPause clears it together with any preparing countdown.
        fragment.disposables.add(fragment.answerTimer);
    }
}
