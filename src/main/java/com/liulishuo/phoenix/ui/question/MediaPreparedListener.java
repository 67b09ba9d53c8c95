package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayerViewModel _owner;

    private MediaPreparedListener(AudioPlayerViewModel owner) {
        this._owner = owner;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayerViewModel owner) {
        return new MediaPreparedListener(owner);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Remaining time starts at the full duration in milliseconds. Only the remaining-time
        // property is signalled, and playback does not start here.
        _owner.prepared = true;
        _owner.duration = mp.getDuration();
        _owner.remainingMilliseconds = _owner.duration;
        Timber.d("remainingMilliseconds", _owner.remainingMilliseconds);
        _owner.notifyPropertyChanged(43);
    }
}
