/*
 * Quiz item for a group of sentences answered in turn: title, hint audio, countdown, a local audio
 * path, sentences, repeat count, and answer texts filled in later. It is parcelable, and the
 * sentence list goes through writeSerializable, so Sentence and its fields must stay Serializable.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SentenceGroup implements Parcelable, QuizItem {

    /**
     * One sentence: id, displayed number, audio reference, text and seconds allowed to answer.
     * UnitItemBuilder.addSentences fills audioPath from the question's getAudio value.
     */
    public static class Sentence implements Serializable {
        public int id;
        public int number;
        public String audioPath;
        public String text;
        public int answeringTime;

        public Sentence(int id, int number, String audioPath, String text, int answeringTime) {
            this.id = id;
            this.number = number;
            this.audioPath = audioPath;
            this.text = text;
            this.answeringTime = answeringTime;
        }
    }

    public final String title;
    public final String audio;
    public final long countdown;
    public final String audioPath;
    public final ArrayList<Sentence> sentences;
    public final int repeat;
    /**
     * Not set by the constructor, so it stays null until assigned; writeStringList and
     * createStringArrayList carry a null list through the parcel as null.
     */
    public List<String> answerTexts;

    public SentenceGroup(String title, String audio, long countdown, String audioPath, ArrayList<Sentence> sentences, int repeat) {
        this.title = title;
        this.audio = audio;
        this.countdown = countdown;
        this.audioPath = audioPath;
        this.sentences = sentences;
        this.repeat = repeat;
    }

    /**
     * Reads in writeToParcel's order; the cast is unchecked and relies on the writer having stored
     * an ArrayList of Sentence.
     */
    protected SentenceGroup(Parcel in) {
        title = in.readString();
        audio = in.readString();
        countdown = in.readLong();
        audioPath = in.readString();
        sentences = (ArrayList<Sentence>) in.readSerializable();
        repeat = in.readInt();
        answerTexts = in.createStringArrayList();
    }

    public static final Creator<SentenceGroup> CREATOR = new Creator<SentenceGroup>() {
        @Override
        public SentenceGroup createFromParcel(Parcel in) {
            return new SentenceGroup(in);
        }

        @Override
        public SentenceGroup[] newArray(int size) {
            return new SentenceGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(audio);
        dest.writeLong(countdown);
        dest.writeString(audioPath);
        dest.writeSerializable(sentences);
        dest.writeInt(repeat);
        dest.writeStringList(answerTexts);
    }
}
