/*
 * Forwards MediaPlayer completion to the static AnswerQuestionFragment.onPlaybackCompleted,
 * together with the fragment captured at creation, so that handler acts on that one fragment
 * instance.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import android.media.MediaPlayer;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    private final AnswerQuestionFragment fragment;

    private PlayCompletionListener(AnswerQuestionFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(AnswerQuestionFragment fragment) {
        return new PlayCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AnswerQuestionFragment.onPlaybackCompleted(fragment, mediaPlayer);
    }
}
