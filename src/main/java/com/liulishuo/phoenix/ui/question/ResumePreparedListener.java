/*
 * Prepared callback that AudioPlayerViewModel.onClick installs when play was tapped before
 * preparation finished. It records the same prepared state, duration and remaining time as
 * MediaPreparedListener, then starts playback and the timer at once. Setting remainingMilliseconds
 * before startTimer matters, because the timer counts down from that value.
 */
package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

final class ResumePreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayerViewModel viewModel;

    private ResumePreparedListener(AudioPlayerViewModel owner) {
        this.viewModel = owner;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayerViewModel owner) {
        return new ResumePreparedListener(owner);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        viewModel.prepared = true;
        viewModel.duration = mp.getDuration();
        viewModel.remainingMilliseconds = viewModel.duration;
        Timber.d("remainingMilliseconds", viewModel.remainingMilliseconds);
        viewModel.notifyPropertyChanged(43);
        viewModel.mediaPlayer.start();
        viewModel.started = true;
        viewModel.startTimer();
        viewModel.notifyPropertyChanged(39);
    }
}
