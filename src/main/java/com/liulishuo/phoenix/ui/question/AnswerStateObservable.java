package com.liulishuo.phoenix.ui.question;

import android.databinding.BaseObservable;

public class AnswerStateObservable extends BaseObservable {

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
}
