/*
 * Turns MediaPlayer's completion callback into a call on a RawAudioAction, through a static
 * factory. The constructor is private, so instances come only from create.
 */
package com.liulishuo.phoenix.ui.question.action;

import android.media.MediaPlayer;

/**
 * Passes MediaPlayer completion, together with the player that finished, to
 * RawAudioAction.onRawPlaybackCompleted.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final RawAudioAction action;

    private CompletionListener(RawAudioAction action) {
        this.action = action;
    }

    public static MediaPlayer.OnCompletionListener create(RawAudioAction action) {
        return new CompletionListener(action);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Hands both the held action and the finished player to the static handler; the listener
        // keeps no state of its own.
        RawAudioAction.onRawPlaybackCompleted(action, mp);
    }
}
