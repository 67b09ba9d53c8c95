/*
 * Counts each finished play of the sample. It schedules another play after three seconds until the
 * node's repeat count is reached, then stops the speaker animation and starts the recording beep.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import android.media.MediaPlayer;

/**
 * A class which listens completion event on the media player.
 */
final class RepeatCompletionListener implements MediaPlayer.OnCompletionListener {

    private final SpeakingFragment fragment;

    private RepeatCompletionListener(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(SpeakingFragment fragment) {
        return new RepeatCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example: with repeat 2, the first completion makes playCount 1 and schedules a replay;
        // the second makes it 2 and starts the beep.
        ++fragment.playCount;
        if (fragment.playCount < fragment.speakingNode.repeat) {
            // The shared replay runnable is posted so onDestroyView can remove it if the view goes
            // away during the delay.
            fragment.binding.getRoot().postDelayed(fragment.replay, 3000);
        } else {
            fragment.host.getSpeakerAnimation().stop();
            fragment.host.getSpeakerAnimation().selectDrawable(0);
            fragment.startRecordingBeep();
        }
    }
}
