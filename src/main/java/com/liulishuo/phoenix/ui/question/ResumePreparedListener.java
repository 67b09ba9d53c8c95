package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

/**
 * Installed when play is tapped before preparation ends. It records the same state as
 * MediaPreparedListener, then starts playback and the countdown immediately.
 */
final class ResumePreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayerViewModel _owner;

    private ResumePreparedListener(AudioPlayerViewModel owner) {
        this._owner = owner;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayerViewModel owner) {
        return new ResumePreparedListener(owner);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        _owner.prepared = true;
        _owner.duration = mp.getDuration();
        _owner.remainingMilliseconds = _owner.duration;
        Timber.d("remainingMilliseconds", _owner.remainingMilliseconds);
        _owner.notifyPropertyChanged(43);
        _owner.mediaPlayer.start();
        _owner.started = true;
        _owner.startTimer();
        _owner.notifyPropertyChanged(39);
    }
}
