/*
 * Counts each finished playback of an item's audio, then either schedules a replay or starts the
 * answer countdown.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.media.MediaPlayer;

import com.liulishuo.phoenix.ui.question.engine.ListeningInstrumentation;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioSelectionFragment fragment;
    private final ListeningInstrumentation.Item step;

    private CompletionListener(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        this.fragment = fragment;
        this.step = step;
    }

    public static MediaPlayer.OnCompletionListener create(AudioSelectionFragment fragment, ListeningInstrumentation.Item step) {
        return new CompletionListener(fragment, step);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.repeatCount += 1;
        // With repeat 2, the first completion makes repeatCount 1 and posts a replay 3000 ms later
        // on the root view; the second makes it 2 and starts the answer timer. A repeat of 0 or 1
        // goes straight to answering.
        if (fragment.repeatCount < step.repeat) {
            fragment.binding.getRoot().postDelayed(
                    RepeatStepRunnable.create(fragment, step),
                    3000
            );
        } else {
            fragment.startAnswerTimer(step);
        }
    }
}
