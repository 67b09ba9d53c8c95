/*
 * One multiple-choice question: id, display label, text, options and timing, plus the learner's
 * current and previous selection, all parcelable so answer state survives being passed between
 * components. UnitItemBuilder.buildQuestions creates these with a running question number as the
 * label and letters assigned to the options.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.liulishuo.phoenix.data.Option;

public class ChoiceQuestion implements Parcelable {

    public final int questionId;
    public final String label;
    public final String text;
    public final Option[] options;
    public final int preparingTime;
    public final int answeringTime;
    /**
     * -1 means nothing selected; unlike the final fields, both selection indices can change after
     * construction and are carried through the parcel.
     */
    public int selectedIndex = -1;
    public int lastSelectedIndex = -1;

    public ChoiceQuestion(int questionId, String label, String text, Option[] options, int preparingTime, int answeringTime) {
        this.questionId = questionId;
        this.label = label;
        this.text = text;
        this.options = options;
        this.preparingTime = preparingTime;
        this.answeringTime = answeringTime;
    }

    /**
     * Field order must mirror writeToParcel, including the two selection indices at the end.
     */
    protected ChoiceQuestion(Parcel in) {
        questionId = in.readInt();
        label = in.readString();
        text = in.readString();
        options = in.createTypedArray(Option.CREATOR);
        preparingTime = in.readInt();
        answeringTime = in.readInt();
        selectedIndex = in.readInt();
        lastSelectedIndex = in.readInt();
    }

    public static final Creator<ChoiceQuestion> CREATOR = new Creator<ChoiceQuestion>() {
        @Override
        public ChoiceQuestion createFromParcel(Parcel in) {
            return new ChoiceQuestion(in);
        }

        @Override
        public ChoiceQuestion[] newArray(int size) {
            return new ChoiceQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(label);
        dest.writeString(text);
        // Options use Option's own Parcelable form and are read back through Option.CREATOR.
        dest.writeTypedArray(options, flags);
        dest.writeInt(preparingTime);
        dest.writeInt(answeringTime);
        dest.writeInt(selectedIndex);
        dest.writeInt(lastSelectedIndex);
    }
}
