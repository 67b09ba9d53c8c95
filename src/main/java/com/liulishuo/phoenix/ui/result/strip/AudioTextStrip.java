/*
 * Report item pairing text with one audio clip, played through an AudioClipPlayerMutexClient bound
 * to the given lifecycle. The strip listens to its own client, and play is handed the shared
 * MutexHolder.
 */
package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.Lifecycle;
import android.databinding.BaseObservable;

import com.liulishuo.phoenix.lib.media.mutext.AudioClipPlayerMutexClient;
import com.liulishuo.phoenix.lib.media.mutext.MutexHolder;
import com.liulishuo.phoenix.ui.result.ReportItem;

public class AudioTextStrip extends BaseObservable implements AudioClipPlayerMutexClient.PlayerListener, ReportItem {

    public final String text;

    private final AudioClipPlayerMutexClient audioClient;
    private final MutexHolder audioSource;

    /**
     * Changed only by the client's status callback, never by togglePlayback directly.
     */
    private boolean playing;

    public AudioTextStrip(String audioPath,
                          String text,
                          double[] audioDuration,
                          MutexHolder audioSource,
                          Lifecycle lifecycle) {
        this.text = text;
        this.audioSource = audioSource;
        audioClient = new AudioClipPlayerMutexClient(audioPath, lifecycle)
                .setDuration(audioDuration)
                .setListener(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Chooses stop or play from the last reported status, so two quick taps before any callback
     * both call the same method.
     */
    public void togglePlayback() {
        if (playing) audioClient.stop();
        else audioClient.play(audioSource);
    }

    @Override
    public void onPlayingStatusChanged(boolean playing) {
        this.playing = playing;
        // Notifies data binding listeners on every callback, even when the status is unchanged.
        notifyPropertyChanged(26);
    }

    @Override
    public void onError(Throwable t) {
    }

}
