/*
 * Plays one audio file for a question and exposes its play state, remaining time and progress to
 * data binding. The constructor starts asynchronous preparation, and MediaPreparedListener then
 * records the duration. onClick starts, pauses or resumes playback. While playing, a
 * CountDownTimer started from remainingMilliseconds refreshes the remaining time and progress.
 * MediaCompletionListener rewinds the state when playback ends. The package-private fields are
 * shared with those listener classes, which write them directly. release frees the player and
 * cancels the timer.
 */
package com.liulishuo.phoenix.ui.question;

import android.databinding.BaseObservable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

/**
 * Binding property ids used below: 25 paused state, 39 started state,
 * 43 remaining time, 27 progress.
 */
public class AudioPlayerViewModel extends BaseObservable implements View.OnClickListener {
    private final String audioPath;
    /**
     * Null after a failed setDataSource or after release; the methods of this class check it for
     * null before using it.
     */
    MediaPlayer mediaPlayer;
    boolean prepared;
    long duration;
    /**
     * Counts down from duration while playing. It stays fixed during a pause and is reset to
     * duration on prepare and on completion, so the timer resumes from where it stopped.
     */
    long remainingMilliseconds;
    boolean paused;
    boolean started;

    private CountDownTimer countDownTimer;

    public AudioPlayerViewModel(String audioPath) {
        this.audioPath = audioPath;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setOnPreparedListener(MediaPreparedListener.create(this));
            mediaPlayer.setOnCompletionListener(MediaCompletionListener.create(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "error set path");
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    public String getFormattedRemaining() {
        Timber.d("duration:%d remaining:%d", duration, remainingMilliseconds);
        // Example: 90500 ms is 90 whole seconds, giving minutes 1 and seconds 30, formatted as
        // "1:30".
        long minutes = remainingMilliseconds / 1000 / 60;
        long second = remainingMilliseconds / 1000 % 60;
        return String.format(Locale.getDefault(), "%d:%02d", minutes, second);
    }

    public boolean isPaused() {
        return paused;
    }

    public float getProgress() {
        // Elapsed time over total time: a duration of 120000 with 90000 left gives 30000 / 120000
        // = 0.25. When nothing has elapsed, including before preparation when both values are 0,
        // it returns 0 without dividing.
        long progress = duration - remainingMilliseconds;
        return (progress == 0) ? 0 : progress / (float) duration;
    }

    public boolean isStarted() {
        return started;
    }

    public void pause() {
        // Acts only while the player is actually playing. The timer is stopped first so that no
        // tick overwrites remainingMilliseconds after the pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopTimer();
            mediaPlayer.pause();
            paused = true;
            notifyPropertyChanged(25);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mediaPlayer == null) {
            return;
        }
        // Branch order matters. The paused check comes before isPlaying, and prepared is consulted
        // only when the player is neither paused nor playing, which is also the state after
        // completion.
        if (paused) {
            // resume
            mediaPlayer.start();
            paused = false;
            startTimer();
            notifyPropertyChanged(25);
        } else if (mediaPlayer.isPlaying()) {
            // playing, pause
            mediaPlayer.pause();
            paused = true;
            notifyPropertyChanged(25);
            stopTimer();
        } else if (prepared) {
            // play
            mediaPlayer.start();
            started = true;
            startTimer();
            notifyPropertyChanged(39);
        } else {
            // not prepared yet, start playing once prepared
            mediaPlayer.setOnPreparedListener(ResumePreparedListener.create(this));
        }
    }

    final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    final void startTimer() {
        // Any running timer is cancelled so that only one timer counts down at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts from the current remaining time with a tick every 60 ms, so resuming after a
        // pause continues from the saved value.
        countDownTimer = new CountDownTimer(remainingMilliseconds, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ignores ticks that arrive after a pause or after completion, so they cannot
                // overwrite the stored remaining time.
                if (started && !paused) {
                    remainingMilliseconds = millisUntilFinished;
                    Timber.d("remainingMilliseconds", remainingMilliseconds);
                    notifyPropertyChanged(43);
                    notifyPropertyChanged(27);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        countDownTimer.start();

    }
}
