/*
 * Starts playback once the asynchronously prepared player is ready and flags the item as playing,
 * which in turn starts the row's indicator animation.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioItem item;

    private PreparedListener(AudioItem item) {
        this.item = item;
    }

    public static MediaPlayer.OnPreparedListener create(AudioItem item) {
        return new PreparedListener(item);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        item.setPlaying(true);
    }
}
