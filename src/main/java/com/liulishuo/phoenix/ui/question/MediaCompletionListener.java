/*
 * When playback ends it rewinds the view model: not started, not paused, full time remaining and
 * timer stopped. notifyChange then refreshes every bound property, and the next click starts
 * playback again through the prepared branch of onClick.
 */
package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayerViewModel viewModel;

    private MediaCompletionListener(AudioPlayerViewModel owner) {
        this.viewModel = owner;
    }

    public static MediaPlayer.OnCompletionListener create(AudioPlayerViewModel owner) {
        return new MediaCompletionListener(owner);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        viewModel.started = false;
        viewModel.paused = false;
        viewModel.remainingMilliseconds = viewModel.duration;
        Timber.d("remainingMilliseconds", viewModel.remainingMilliseconds);
        viewModel.stopTimer();
        viewModel.notifyChange();
    }
}
