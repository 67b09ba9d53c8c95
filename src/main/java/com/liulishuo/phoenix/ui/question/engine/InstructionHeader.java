/*
 * Quiz item describing an instruction screen: quiz type, header type, titles, description text and
 * an audio path, parcelable so it can be handed between components. UnitItemBuilder emits header
 * type 0 for intro headers, and type 1 for instruction headers and for per-group descriptions.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.os.Parcel;
import android.os.Parcelable;

public class InstructionHeader implements Parcelable, QuizItem {

    public final int quizType;
    public final int headerType;
    public final String title;
    public final String subTitle;
    public final String description;
    /**
     * Kept as a path string rather than a File; addInstruction sets it to null when the
     * instruction has no local audio path.
     */
    public final String audio;

    public InstructionHeader(int quizType, int headerType, String title, String subTitle, String description, String audio) {
        this.quizType = quizType;
        this.headerType = headerType;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.audio = audio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quizType);
        dest.writeInt(headerType);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeString(audio);
    }

    public static final Creator<InstructionHeader> CREATOR = new Creator<InstructionHeader>() {
        @Override
        public InstructionHeader createFromParcel(Parcel in) {
            return new InstructionHeader(in);
        }

        @Override
        public InstructionHeader[] newArray(int size) {
            return new InstructionHeader[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected InstructionHeader(Parcel in) {
        quizType = in.readInt();
        headerType = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        audio = in.readString();
    }
}
