/*
 * Starts playback once prepareAsync has finished, and only then marks the source as playing, so
 * the flag is not set before start is called.
 */
package com.liulishuo.phoenix.lib.media;

import android.media.MediaPlayer;

final class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    private final Playable source;

    private PreparedStartListener(Playable source) {
        this.source = source;
    }

    public static MediaPlayer.OnPreparedListener create(Playable source) {
        return new PreparedStartListener(source);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        source.setPlaying(true);
    }
}
