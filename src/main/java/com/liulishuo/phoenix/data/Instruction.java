/*
 * Realm-persisted record holding an instruction's text, two separate audio strings and an integer
 * points value, read and written through plain getters and setters; it links to no other objects,
 * so deleting it touches nothing else.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmObject;

public class Instruction extends RealmObject {
    private String text;
    private String audio;
    private String audioLocalPath;
    private int points;

    @Override
    public String toString() {
        // Reads every value through the getters rather than the fields, so it reports the same
        // values callers see.
        return "Instruction(" +
                "text=" + getText() +
                ", audio=" + getAudio() +
                ", audioLocalPath=" + getAudioLocalPath() +
                ", points=" + getPoints() +
                ")";
    }

    public Instruction() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Deletes only this row; it must run inside a Realm write transaction on a managed object.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }
}
