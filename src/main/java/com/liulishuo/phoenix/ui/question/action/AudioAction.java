package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import timber.log.Timber;

/**
 * Plays one audio file once and emits its state: 0 stopped, 1 playing, 2 completed. Like
 * DurationLiveData it takes the page's lifecycle in init, and it plays only while that lifecycle
 * is resumed: a pause stops and releases the player (0), the next resume plays the file again
 * from its start, and destroy releases it for good. Once completed it does not play again.
 */
public class AudioAction extends LiveData<Integer> implements LifecycleObserver {
    static final int STOPPED = 0;
    static final int PLAYING = 1;
    static final int COMPLETED = 2;

    private final String path;
    private Lifecycle lifecycle;
    private MediaPlayer mediaPlayer;

    public AudioAction(String path) {
        this.path = path;
    }

    /**
     * addObserver replays the events up to the current state, so an action initialised on a
     * resumed page starts playing at once.
     */
    public void init(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * onStopped, onPlaying and onCompleted run as the state becomes 0, 1 and 2.
     */
    public void observe(LifecycleOwner owner, Runnable onStopped, Runnable onPlaying,
                        Runnable onCompleted) {
        observe(owner, RunnableObserver.create(onStopped, onPlaying, onCompleted));
    }

    static void runForState(Runnable onStopped, Runnable onPlaying, Runnable onCompleted,
                            Integer state) {
        // A null state counts as stopped.
        switch (state == null ? STOPPED : state) {
            case STOPPED:
                onStopped.run();
                break;
            case PLAYING:
                onPlaying.run();
                break;
            case COMPLETED:
                onCompleted.run();
                break;
            default:
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if (mediaPlayer == null && !Integer.valueOf(COMPLETED).equals(getValue())) {
            attemptInitializeMediaPlayer();
        }
    }

    void attemptInitializeMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            Timber.e(e, "error playing %s", path);
            player.release();
            player = null;
        }
        start(player, mp -> onPlaybackCompleted());
    }

    /**
     * A player that could not be made counts as completed, so the page goes on as playAudio does
     * for a missing path.
     */
    final void start(MediaPlayer player, MediaPlayer.OnCompletionListener completionListener) {
        if (player == null) {
            setValue(COMPLETED);
            return;
        }
        mediaPlayer = player;
        player.setOnCompletionListener(completionListener);
        player.start();
        setValue(PLAYING);
    }

    final void onPlaybackCompleted() {
        releasePlayer();
        setValue(COMPLETED);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (mediaPlayer != null) {
            releasePlayer();
            setValue(STOPPED);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        releasePlayer();
        lifecycle.removeObserver(this);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
