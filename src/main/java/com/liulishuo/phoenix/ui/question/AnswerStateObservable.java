package com.liulishuo.phoenix.ui.question;

import android.databinding.BaseObservable;

/**
 * State of the quiz screen's status line: a text (timers, tips) or, while "recording", the audio
 * indicator. It also serves the pages as the host's indicator, timer view, tip view and status bar.
 */
public class AnswerStateObservable extends BaseObservable
        implements QuizHost.Indicator, QuizHost.TimerView, QuizHost.TipView, QuizHost.StatusBar {

    private boolean recording;
    private String text;

    public boolean isRecording() {
        return recording;
    }

    public String getText() {
        return text;
    }

    /**
     * New text ends recording, and notifyChange refreshes every bound property.
     */
    public void setText(String text) {
        this.text = text;
        this.recording = false;
        notifyChange();
    }

    /**
     * Only the recording property is signalled.
     */
    public void startRecording() {
        recording = true;
        // binding property id of the recording state
        notifyPropertyChanged(36);
    }

    @Override
    public void reset() {
        startRecording();
    }

    @Override
    public void showTip(String tip) {
        setText(tip);
    }

    @Override
    public void hideTip() {
        startRecording();
    }

    @Override
    public void showAudioPlaying() {
        startRecording();
    }

    @Override
    public void setTimerText(String text) {
        setText(text);
    }
}
