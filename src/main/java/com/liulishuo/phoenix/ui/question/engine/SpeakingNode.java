/*
 * Holds a speaking question's texts, its audio File and its timings in seconds, and carries them
 * between Android components as a Parcelable. answerAudioPath is the one field left open for later
 * assignment. The Parcel constructor reads values in exactly the order writeToParcel writes them.
 * That order is not the declaration order, since answerAudioPath comes before repeat, so a new
 * field must go at the same position in both methods. CREATOR is the hook the platform uses to
 * rebuild an instance from a Parcel.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class SpeakingNode implements Parcelable, QuizItem {
  public final int questionId;
  public final String title;
  public final String hint;
  public final String text;
  public final File audioFile;
  public final int preparingSeconds;
  public final int answeringSeconds;
  public final int recordButtonCountDownSeconds;
  public final int repeat;

  /**
   * The public constructor does not set this, so it starts as null until assigned, yet it is still
   * written to and restored from the Parcel.
   */
  public String answerAudioPath;

  public SpeakingNode(int questionId, String title, String hint, String text, File audioFile,
      int preparingSeconds, int answeringSeconds, int recordButtonCountDownSeconds, int repeat) {
    this.questionId = questionId;
    this.title = title;
    this.hint = hint;
    this.text = text;
    this.audioFile = audioFile;
    this.preparingSeconds = preparingSeconds;
    this.answeringSeconds = answeringSeconds;
    this.recordButtonCountDownSeconds = recordButtonCountDownSeconds;
    this.repeat = repeat;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.questionId);
    dest.writeString(this.title);
    dest.writeString(this.hint);
    dest.writeString(this.text);
    // File goes in as a Serializable object, so the Parcel constructor must cast readSerializable
    // back to File; a null audioFile comes back as null.
    dest.writeSerializable(this.audioFile);
    dest.writeInt(this.preparingSeconds);
    dest.writeInt(this.answeringSeconds);
    dest.writeInt(this.recordButtonCountDownSeconds);
    dest.writeString(this.answerAudioPath);
    dest.writeInt(this.repeat);
  }

  protected SpeakingNode(Parcel in) {
    this.questionId = in.readInt();
    this.title = in.readString();
    this.hint = in.readString();
    this.text = in.readString();
    this.audioFile = (File) in.readSerializable();
    this.preparingSeconds = in.readInt();
    this.answeringSeconds = in.readInt();
    this.recordButtonCountDownSeconds = in.readInt();
    this.answerAudioPath = in.readString();
    this.repeat = in.readInt();
  }

  public static final Parcelable.Creator<SpeakingNode> CREATOR
      = new Parcelable.Creator<SpeakingNode>() {
    @Override public SpeakingNode createFromParcel(Parcel source) {
      return new SpeakingNode(source);
    }

    @Override public SpeakingNode[] newArray(int size) {
      return new SpeakingNode[size];
    }
  };

  @Override
  public String toString() {
    // Labels audioFile as "audio"; null Strings and a null File print as "null".
    return "SpeakingNode(questionId="
        + questionId
        + ", title="
        + title
        + ", hint="
        + hint
        + ", text="
        + text
        + ", audio="
        + audioFile
        + ", preparingSeconds="
        + preparingSeconds
        + ", answeringSeconds="
        + answeringSeconds
        + ", recordButtonCountDownSeconds="
        + recordButtonCountDownSeconds
        + ", answerAudioPath="
        + answerAudioPath
        + ", repeat="
        + repeat
        + ")";
  }
}
