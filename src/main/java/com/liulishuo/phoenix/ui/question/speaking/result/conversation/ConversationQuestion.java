/*
 * Per-question view model for the conversation report. Final fields hold the prompt audio path,
 * scores, prompt text, user audio path and reference texts, while a playing flag and a player
 * track playback. Through Playable it exposes the prompt audio, and a lazily created
 * AudioPlayerViewModel plays the user's recording.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.liulishuo.phoenix.lib.media.Playable;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;

import java.util.List;

public class ConversationQuestion extends BaseObservable implements Playable {
    public final String audioPath;
    public final List<String> references;
    public final double score;
    public final double totalScore;
    public final String text;
    public final String userAudioPath;

    private AudioPlayerViewModel audioViewModel;

    private boolean playing;

    public ConversationQuestion(String audioPath,
            double score,
            double totalScore,
            String text,
            String userAudioPath,
            List<String> references) {
        this.audioPath = audioPath;
        this.score = score;
        this.totalScore = totalScore;
        this.text = text;
        this.userAudioPath = userAudioPath;
        this.references = references;
    }

    public AudioPlayerViewModel getAudioViewModel() {
        // Created on first request and then reused, so pause and release reach the same player the
        // layout used.
        if (audioViewModel == null) {
            audioViewModel = new AudioPlayerViewModel(userAudioPath);
        }

        return audioViewModel;
    }

    @Override public String getAudioPath() {
        return audioPath;
    }

    @Override public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyPropertyChanged(26);
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }
}
