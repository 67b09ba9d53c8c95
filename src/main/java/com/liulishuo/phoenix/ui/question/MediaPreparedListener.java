/*
 * Initial prepared callback. It marks the view model prepared, copies the duration into both
 * duration and remaining time, and refreshes the remaining-time text. It does not start playback;
 * onClick replaces it with ResumePreparedListener when a click comes too early.
 */
package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayerViewModel viewModel;

    private MediaPreparedListener(AudioPlayerViewModel owner) {
        this.viewModel = owner;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayerViewModel owner) {
        return new MediaPreparedListener(owner);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        viewModel.prepared = true;
        viewModel.duration = mp.getDuration();
        viewModel.remainingMilliseconds = viewModel.duration;
        Timber.d("remainingMilliseconds", viewModel.remainingMilliseconds);
        viewModel.notifyPropertyChanged(43);
    }
}
