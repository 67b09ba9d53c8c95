/*
 * Holds one ask-question item: its prompt text, guide audio path, preparing and answering
 * durations, and question id. It also carries the answer audio path, which is filled in after
 * recording. The class is Parcelable so the node can travel in fragment arguments, and it also
 * implements QuizItem.
 */
package com.liulishuo.phoenix.ui.question.askquestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.liulishuo.phoenix.ui.question.engine.QuizItem;

public class AskQuestionNode implements Parcelable, QuizItem {

    public final String text;
    public final String guideAudioPath;
    public final long preparingSeconds;
    public final long answeringSeconds;
    /**
     * This is the only mutable field. It stays null from the public constructor until recording
     * sets it, and it is written to the parcel so a restored node keeps it.
     */
    public String answerAudioPath;
    public final int questionId;

    @Override
    public String toString() {
        return "AskQuestionNode(" +
                "text=" + text +
                ", guideAudioPath=" + guideAudioPath +
                ", preparingSeconds=" + preparingSeconds +
                ", answeringSeconds=" + answeringSeconds +
                ", answerAudioPath=" + answerAudioPath +
                ", questionId=" + questionId +
                ")";
    }

    /**
     * The constructor takes questionId first even though the parcel stores it last; argument order
     * here is independent of parcel order.
     */
    public AskQuestionNode(int questionId, String text, String guideAudioPath,
            long preparingSeconds, long answeringSeconds) {
        this.questionId = questionId;
        this.text = text;
        this.guideAudioPath = guideAudioPath;
        this.preparingSeconds = preparingSeconds;
        this.answeringSeconds = answeringSeconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AskQuestionNode(Parcel) exactly, because
        // Parcel values are positional. Reordering one side misreads every field after the change.
        dest.writeString(this.text);
        dest.writeString(this.guideAudioPath);
        dest.writeLong(this.preparingSeconds);
        dest.writeLong(this.answeringSeconds);
        dest.writeString(this.answerAudioPath);
        dest.writeInt(this.questionId);
    }

    protected AskQuestionNode(Parcel in) {
        this.text = in.readString();
        this.guideAudioPath = in.readString();
        this.preparingSeconds = in.readLong();
        this.answeringSeconds = in.readLong();
        this.answerAudioPath = in.readString();
        this.questionId = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild nodes, for example when getParcelable reads the
     * fragment argument.
     */
    public static final Parcelable.Creator<AskQuestionNode> CREATOR
            = new Parcelable.Creator<AskQuestionNode>() {
        @Override
        public AskQuestionNode createFromParcel(Parcel source) {
            return new AskQuestionNode(source);
        }

        @Override
        public AskQuestionNode[] newArray(int size) {
            return new AskQuestionNode[size];
        }
    };
}
