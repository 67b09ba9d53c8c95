/*
 * Report item for a word with two clips, the word and a sentence, each behind its own
 * AudioClipPlayerMutexClient on the given lifecycle. Both clips are played against the same
 * MutexHolder. Each client's listener writes only its own flag through the matching setter, and
 * the toggle methods read that flag.
 */
package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.Lifecycle;
import android.databinding.BaseObservable;

import com.liulishuo.phoenix.lib.media.mutext.AudioClipPlayerMutexClient;
import com.liulishuo.phoenix.lib.media.mutext.MutexHolder;
import com.liulishuo.phoenix.ui.result.ReportItem;

public class DualAudioWordStrip extends BaseObservable implements ReportItem {

    public final String word;

    private final AudioClipPlayerMutexClient wordClient, sentenceClient;
    private final MutexHolder audioSource;

    private boolean wordPlaying, sentencePlaying;

    public DualAudioWordStrip(String word,
                              String wordPath,
                              String sentencePath,
                              double[] wordDuration,
                              MutexHolder audioSource,
                              Lifecycle lifecycle) {
        this.word = word;
        this.audioSource = audioSource;

        // Only the word clip gets a duration; the sentence client is built without setDuration.
        wordClient = new AudioClipPlayerMutexClient(wordPath, lifecycle)
                .setDuration(wordDuration)
                .setListener(new AudioClipPlayerMutexClient.PlayerListener() {
                    @Override
                    public void onPlayingStatusChanged(boolean playing) {
                        setWordPlaying(playing);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });

        sentenceClient = new AudioClipPlayerMutexClient(sentencePath, lifecycle)
                .setListener(new AudioClipPlayerMutexClient.PlayerListener() {
                    @Override
                    public void onPlayingStatusChanged(boolean playing) {
                        setSentencePlaying(playing);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Acts on the last reported status; the flag flips only when the listener calls
     * setWordPlaying.
     */
    public void toggleWordPlayback() {
        if (wordPlaying) wordClient.stop();
        else wordClient.play(audioSource);
    }

    public void toggleSentencePlayback() {
        if (sentencePlaying) sentenceClient.stop();
        else sentenceClient.play(audioSource);
    }

    public boolean isWordPlaying() {
        return wordPlaying;
    }

    public void setWordPlaying(boolean playing) {
        // Skips the notification when the status repeats, so a repeated callback such as false
        // after false does not refresh bound views.
        if (this.wordPlaying != playing) {
            this.wordPlaying = playing;
            notifyPropertyChanged(48);
        }
    }

    public boolean isSentencePlaying() {
        return sentencePlaying;
    }

    public void setSentencePlaying(boolean playing) {
        // Same guard as setWordPlaying, applied to the sentence flag.
        if (this.sentencePlaying != playing) {
            this.sentencePlaying = playing;
            notifyPropertyChanged(31);
        }
    }

}
