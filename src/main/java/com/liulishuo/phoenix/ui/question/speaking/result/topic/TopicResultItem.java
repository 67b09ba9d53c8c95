/*
 * Bindable view state for one topic result: fixed texts, audio URLs and scores, plus a playing
 * flag and an expanded flag whose setters notify the binding. It plays the reference audio as a
 * Playable, while a lazily made AudioPlayerViewModel plays the user's recording.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import android.databinding.BaseObservable;

import com.liulishuo.phoenix.lib.media.Playable;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;

public class TopicResultItem extends BaseObservable implements Playable {
    public final String hint;
    public final String userAudioUrl;
    public final String audioUrl;
    public final String audioText;
    public final double totalScore;
    public final double score;

    private boolean playing;
    /**
     * Starts collapsed and is flipped only by toggleExpanded.
     */
    private boolean expanded;

    private AudioPlayerViewModel audioController;

    public TopicResultItem(String hint, String userAudioUrl, String audioUrl, String audioText, double totalScore, double score) {
        this.hint = hint;
        this.userAudioUrl = userAudioUrl;
        this.audioUrl = audioUrl;
        this.audioText = audioText;
        this.totalScore = totalScore;
        this.score = score;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        // Notifies bound views of the change so they redraw the expanded state.
        notifyPropertyChanged(8);
    }

    public AudioPlayerViewModel getAudioController() {
        // Created on first use and kept, so pause and release in the activity act on the one
        // instance this item hands out.
        if (audioController == null) {
            audioController = new AudioPlayerViewModel(userAudioUrl);
        }
        return audioController;
    }

    @Override
    public String getAudioPath() {
        return audioUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyPropertyChanged(26);
    }
}
