/*
 * A Realm-stored bundle of audio, text and a countdown value, which QuestionGroup links as its
 * hint and its description.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmObject;

public class TextAudioCountdown extends RealmObject {

    private String audio;
    private String text;
    private long countdown;

    public TextAudioCountdown() {
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    /**
     * There are no linked children, so cascading deletion removes just this row.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }
}
