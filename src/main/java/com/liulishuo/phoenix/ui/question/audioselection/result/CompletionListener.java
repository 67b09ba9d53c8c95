/*
 * Runs when an item's audio finishes playing. It clears the item's playing flag and tears down the
 * activity's shared player, so the next play request builds a fresh MediaPlayer.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final ListeningResultActivity activity;
    private final AudioItem item;

    private CompletionListener(ListeningResultActivity activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public static MediaPlayer.OnCompletionListener create(ListeningResultActivity activity, AudioItem item) {
        return new CompletionListener(activity, item);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        item.setPlaying(false);
        // Clearing playingItem means a later tap on the same item starts playback again, instead
        // of being read as a stop request by onItemPlayRequested.
        activity.playingItem = null;
        activity.mediaPlayer.reset();
        activity.mediaPlayer.release();
        activity.mediaPlayer = null;
    }
}
