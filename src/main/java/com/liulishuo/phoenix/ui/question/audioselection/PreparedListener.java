/*
 * Bridges MediaPlayer's prepared callback to the fragment, whose onAudioPrepared starts playback,
 * hides the tip and sets state 2 once asynchronous preparation completes.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioSelectionFragment fragment;

    private PreparedListener(AudioSelectionFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnPreparedListener create(AudioSelectionFragment fragment) {
        return new PreparedListener(fragment);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.onAudioPrepared(mp);
    }
}
