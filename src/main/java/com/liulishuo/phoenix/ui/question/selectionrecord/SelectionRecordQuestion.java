/*
 * A Parcelable value for one question: its id, text, question audio path, answering time and
 * option string, plus a mutable answer audio path. Fields are written to the parcel and read back
 * in the same order.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.ToString;

@ToString
public class SelectionRecordQuestion implements Parcelable {
  public final int questionId;
  public final String text;
  public final String questionAudioPath;
  public final long answeringTime;
  public final String options;

  /**
   * Not set by either constructor path except when unparcelling. It can be assigned after
   * construction and is written to the parcel even when still null.
   */
  public String answerAudioPath;

  public SelectionRecordQuestion(
      int questionId, String text, String questionAudioPath, long answeringTime, String options) {
    this.questionId = questionId;
    this.text = text;
    this.questionAudioPath = questionAudioPath;
    this.answeringTime = answeringTime;
    // A null options argument becomes an empty string, so objects built here never hold null
    // options.
    this.options = options != null ? options : "";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * This write order must match the read order in the Parcel constructor field for field. Moving
   * one line shifts every later read onto the wrong value or type.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.questionId);
    dest.writeString(this.text);
    dest.writeString(this.questionAudioPath);
    dest.writeLong(this.answeringTime);
    dest.writeString(this.options);
    dest.writeString(this.answerAudioPath);
  }

  protected SelectionRecordQuestion(Parcel in) {
    this.questionId = in.readInt();
    this.text = in.readString();
    this.questionAudioPath = in.readString();
    this.answeringTime = in.readLong();
    this.options = in.readString();
    this.answerAudioPath = in.readString();
  }

  public static final Creator<SelectionRecordQuestion> CREATOR =
      new Creator<SelectionRecordQuestion>() {
        @Override public SelectionRecordQuestion createFromParcel(Parcel source) {
          return new SelectionRecordQuestion(source);
        }

        @Override public SelectionRecordQuestion[] newArray(int size) {
          return new SelectionRecordQuestion[size];
        }
      };
}
