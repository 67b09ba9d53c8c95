package com.liulishuo.phoenix.ui.question.action;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.RawRes;

/**
 * An AudioAction that plays a raw resource, such as the beeps around a recording.
 */
public class RawAudioAction extends AudioAction {
    private final Context context;
    private final int rawRes;

    public RawAudioAction(Context context, @RawRes int rawRes) {
        super(null);
        this.context = context;
        this.rawRes = rawRes;
    }

    /**
     * MediaPlayer.create prepares the resource, and gives null when it cannot be played.
     */
    @Override
    void attemptInitializeMediaPlayer() {
        start(MediaPlayer.create(context, rawRes), CompletionListener.create(this));
    }

    static void onRawPlaybackCompleted(RawAudioAction action, MediaPlayer player) {
        action.onPlaybackCompleted();
    }
}
