package com.liulishuo.phoenix.ui.question;

import android.media.MediaPlayer;

import timber.log.Timber;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayerViewModel _owner;

    private MediaCompletionListener(AudioPlayerViewModel owner) {
        this._owner = owner;
    }

    public static MediaPlayer.OnCompletionListener create(AudioPlayerViewModel owner) {
        return new MediaCompletionListener(owner);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Returns to the unstarted state with the full duration remaining, stops the timer, and
        // refreshes every bound property because several changed.
        _owner.started = false;
        _owner.paused = false;
        _owner.remainingMilliseconds = _owner.duration;
        Timber.d("remainingMilliseconds", _owner.remainingMilliseconds);
        _owner.stopTimer();
        _owner.notifyChange();
    }
}
