package com.liulishuo.phoenix.ui.question.speaking;

import android.media.MediaPlayer;

/**
 * A class which listen the prepared event of media player.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final SpeakingFragment fragment;

    private PreparedListener(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnPreparedListener create(SpeakingFragment fragment) {
        return new PreparedListener(fragment);
    }

    /**
     * The state becomes playing even when paused, so dispatchState on the next resume starts the
     * kept player.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.state = SpeakingFragment.STATE_RUN_PLAYING;

        // Decide whether to start playing audio right now.
        if (fragment.isResumed()) {
            mp.start();
            fragment.host.getTimerView().reset();
            fragment.host.getSpeakerAnimation().start();
        }
    }
}
