/*
 * Ends a playback that finished on its own. It marks the source as not playing and clears
 * AudioPlayer's package-private fields, releasing the MediaPlayer so the next play call starts
 * from an empty player.
 */
package com.liulishuo.phoenix.lib.media;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayer player;
    private final Playable source;

    private CompletionListener(AudioPlayer player, Playable source) {
        this.player = player;
        this.source = source;
    }

    public static MediaPlayer.OnCompletionListener create(AudioPlayer player, Playable source) {
        return new CompletionListener(player, source);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        source.setPlaying(false);
        player.currentSource = null;
        player.player.reset();
        player.player.release();
        player.player = null;
    }
}
