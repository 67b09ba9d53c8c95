package com.liulishuo.phoenix.lib.media.mutext;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import lombok.Getter;
import lombok.ToString;

import timber.log.Timber;

import static lombok.AccessLevel.PUBLIC;

/**
 * This class represents a client of audio clip player.
 * Only one client can hold the mutex {@link MutexHolder}.
 * {@link PlayerListener#onPlayingStatusChanged} will be called when a playing starts or stops.
 * {@link PlayerListener#onError} will be called when an error occurs.
 * <p>
 * The player will be paused during onPause() and resumed when onResume() if you bind the lifecycle
 * owner to this object correctly, that is, This client will only play audio during the RESUMED
 * state.
 */
@ToString
public class AudioClipPlayerMutexClient implements LifecycleObserver, MutexListener {
    /**
     * Every playback starts from durationStartSecond, on a fresh or a reused player, and checks
     * against durationEndSecond.
     */
    private final String audioPath;
    private final Lifecycle lifecycle;
    private MediaPlayer mediaPlayer;
    @Getter(PUBLIC) private boolean playing;
    private PlayerListener listener;

    /**
     * Defaults to 0, so playback starts at the beginning of the file unless a range is set.
     */
    private double durationStartSecond;
    /**
     * Converted with (int)(x * 1000), MAX_VALUE narrows to Integer.MAX_VALUE, so by default the
     * end check only passes on a stop, a pause or a missing player.
     */
    private double durationEndSecond = Double.MAX_VALUE;
    private Disposable timePollingDisposable;
    private boolean prepared;
    private boolean pausedByLifecycle;

    public AudioClipPlayerMutexClient(String path, Lifecycle lifecycle) {
        this.audioPath = path;
        this.lifecycle = lifecycle;
        // Registered here so the pause, resume and destroy callbacks below are delivered for the
        // client's whole life.
        this.lifecycle.addObserver(this);
    }

    /**
     * Set the duration from durationStartSecond to durationEndSecond. This client will stop
     * playing when the current position exceeds [durationEndSecond].
     *
     * @param durationStartSecond playing will begin from this count of seconds
     * @param durationEndSecond   playing will end when the position exceeds this
     */
    public AudioClipPlayerMutexClient setDuration(double durationStartSecond, double durationEndSecond) {
        // Neither value is checked. An end before the start makes the end check true right after
        // the seek.
        this.durationStartSecond = durationStartSecond;
        this.durationEndSecond = durationEndSecond;
        return this;
    }

    /**
     * The array must hold at least two values, start then end. Null keeps the current range, and a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public AudioClipPlayerMutexClient setDuration(double[] duration) {
        if (duration != null) {
            durationStartSecond = duration[0];
            durationEndSecond = duration[1];
        }
        return this;
    }

    public AudioClipPlayerMutexClient setListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This method will acquire the mutex, then start to play the audio clip.
     *
     * @param mutex the mutex to guarantee only one client can hold it at the same time.
     */
    public void play(MutexHolder mutex) {
        // Acquiring first lets the previous owner release its player before this one starts. If
        // this client already owns the mutex, it gets no loss callback and keeps its player.
        mutex.acquire(this);
        // Must be set before mayStartPlaying, because both start paths only start when playing is
        // true.
        playing = true;
        notifyPlayingStatusChanged();
        mayStartPlaying();
    }

    /**
     * Releases the player but keeps ownership of the mutex, so the next play on the same holder
     * sends this client no loss callback.
     */
    public void stop() {
        pausedByLifecycle = false;
        ensurePlayerCleared();
        if (playing) {
            playing = false;
            notifyPlayingStatusChanged();
        }
        ensureStopTimePolling();
    }

    /**
     * The player is created lazily and prepared asynchronously. If the client is stopped or paused
     * before preparation ends, the prepared callback finds playing false and starts nothing.
     */
    private void mayStartPlaying() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (playing && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        // Seconds become milliseconds, for example 1.5 becomes 1500, and anything
                        // under 1 ms is truncated.
                        mp.seekTo((int)(durationStartSecond * 1000));
                        mp.start();
                        startTimePolling();
                    }
                });
                // The player is kept after completion, so the next play reuses it through the else
                // branch.
                mediaPlayer.setOnCompletionListener(mp -> {
                    if (playing) {
                        playing = false;
                        notifyPlayingStatusChanged();
                    }
                    ensureStopTimePolling();
                });
                mediaPlayer.prepareAsync();
            } catch (IOException error) {
                // The half-built player is released so the next call builds a new one.
                ensurePlayerCleared();
                if (listener != null) {
                    listener.onError(error);
                }
            }
        } else {
            if (prepared && playing && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // A reused player always restarts at the range start, not at its last position.
                mediaPlayer.seekTo((int)(durationStartSecond * 1000));
                mediaPlayer.start();
                startTimePolling();
            }
        }
    }

    private void ensureStopTimePolling() {
        if (timePollingDisposable != null) {
            timePollingDisposable.dispose();
            timePollingDisposable = null;
        }
    }

    private void startTimePolling() {
        if (timePollingDisposable != null) {
            timePollingDisposable.dispose();
        }

        // The predicate becomes true when playing is false, the player is gone or the position
        // reaches the end, for example 3.2 s gives 3200 ms. The last lambda pauses the player and
        // reports false without checking whether playing was already false.
        timePollingDisposable = Flowable
                .interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(commonLong -> !playing || mediaPlayer == null || mediaPlayer.getCurrentPosition() >= (int)(durationEndSecond * 1000))
                .onBackpressureDrop()
                .subscribe(beatCount -> {

                }, error -> Timber.e(error, "error heart beat"), () -> {
                    // mediaPlayer may be null
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    playing = false;
                    notifyPlayingStatusChanged();
                });
    }

    @Override
    public void onMutexLost(MutexHolder newOwner) {
        // Polling is dealt with before the player is released, because the predicate reads
        // mediaPlayer.
        pausedByLifecycle = false;
        ensureStopTimePolling();
        ensurePlayerCleared();
        if (playing) {
            playing = false;
            notifyPlayingStatusChanged();
        }
    }

    /**
     * Nulling the field makes every later null check treat the player as gone and makes
     * mayStartPlaying build a new one.
     */
    private void ensurePlayerCleared() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Restarts at the range start and only when the clip was playing at the last pause.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            playing = true;
            notifyPlayingStatusChanged();
            mayStartPlaying();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (playing) {
            playing = false;
            pausedByLifecycle = true;
            notifyPlayingStatusChanged();
        }
        // pause() is only called while the player reports playing, so a player that is still
        // preparing is left alone. The player itself is kept.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        ensureStopTimePolling();
    }

    private void notifyPlayingStatusChanged() {
        if (listener != null) {
            listener.onPlayingStatusChanged(playing);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Ownership of the mutex and the lifecycle observer registration are left as they are.
        ensurePlayerCleared();
        ensureStopTimePolling();
    }

    public interface PlayerListener {

        void onPlayingStatusChanged(boolean playing);

        void onError(Throwable error);
    }
}
