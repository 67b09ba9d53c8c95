/*
 * Holds one audio clip together with the choice questions played against it, plus a label,
 * transcript and repeat count, and flattens them into a Parcel so a group can be passed between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order:
 * file, typed question array, label, transcript, repeat.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ChoiceGroup implements Parcelable {

    public final File audio;
    public final ChoiceQuestion[] questions;
    /**
     * label and transcript are mutable and left null by the public constructor; they are still
     * written to and read from the parcel.
     */
    public String label;
    public String transcript;
    public final int repeat;

    public ChoiceGroup(File audio, ChoiceQuestion[] questions, int repeat) {
        this.audio = audio;
        this.questions = questions;
        this.repeat = repeat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The File travels through Java serialization, unlike the other fields, which use Parcel's
        // typed writers.
        dest.writeSerializable(audio);
        dest.writeTypedArray(questions, flags);
        dest.writeString(label);
        dest.writeString(transcript);
        dest.writeInt(repeat);
    }

    public static final Creator<ChoiceGroup> CREATOR = new Creator<ChoiceGroup>() {
        @Override
        public ChoiceGroup createFromParcel(Parcel in) {
            return new ChoiceGroup(in);
        }

        @Override
        public ChoiceGroup[] newArray(int size) {
            return new ChoiceGroup[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would hand values to
     * the wrong fields.
     */
    protected ChoiceGroup(Parcel in) {
        audio = (File) in.readSerializable();
        questions = in.createTypedArray(ChoiceQuestion.CREATOR);
        label = in.readString();
        transcript = in.readString();
        repeat = in.readInt();
    }
}
