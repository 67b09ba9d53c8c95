/*
 * Plays one Playable at a time through a MediaPlayer and reports its state back through
 * setPlaying. play releases any earlier player first, then prepares the new source asynchronously.
 * PreparedStartListener starts it when ready, and CompletionListener clears currentSource and
 * releases the player when it ends. pause and resume act on the live player and are guarded by the
 * paused flag, while stop releases everything.
 */
package com.liulishuo.phoenix.lib.media;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import timber.log.Timber;

public class AudioPlayer {
    /**
     * Package-private so CompletionListener can release and clear it.
     */
    MediaPlayer player;
    Playable currentSource;
    private boolean paused;

    public void play(Playable source) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }

        if (currentSource != null) {
            currentSource.setPlaying(false);
        }

        // Passing the source that is already current acts as a toggle: its playback was stopped
        // above, so nothing new starts.
        if (source == currentSource) {
            currentSource = null;
            return;
        }

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(source.getAudioPath());
            player.setOnPreparedListener(PreparedStartListener.create(source));
            player.setOnCompletionListener(CompletionListener.create(this, source));
            player.prepareAsync();
            currentSource = source;
        } catch (IOException e) {
            player.reset();
            player.release();
            player = null;
            currentSource = null;
            Timber.e(e, "error set data source");
        }
    }

    public void resume() {
        if (!paused || player == null) {
            return;
        }
        try {
            player.start();
        } catch (IllegalStateException e) {
            Timber.e(e, "error resume player");
            player = null;
        } finally {
            paused = false;
        }
    }

    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                paused = true;
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if (currentSource != null) {
            currentSource.setPlaying(false);
            currentSource = null;
        }
        paused = false;
    }
}
