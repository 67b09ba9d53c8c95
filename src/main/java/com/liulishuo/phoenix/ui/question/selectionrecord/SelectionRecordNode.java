/*
 * A Parcelable value holding a list of selection-record questions, two audio paths, a preparing
 * time and a repeat count, so the whole group can be passed between Android components. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.liulishuo.phoenix.ui.question.engine.QuizItem;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class SelectionRecordNode implements Parcelable, QuizItem {
  public final List<SelectionRecordQuestion> questions;
  public final String guideAudioPath;
  public final String contentAudioPath;
  public final long preparingTime;
  /**
   * The only non-final field, so it can be changed after construction. Its current value is what
   * gets written to the parcel.
   */
  public int repeat;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The question list goes first, and each element is written through its own writeToParcel. The
    // constructor below rebuilds it with SelectionRecordQuestion.CREATOR, so the two orders must
    // stay in step.
    dest.writeTypedList(this.questions);
    dest.writeString(this.guideAudioPath);
    dest.writeString(this.contentAudioPath);
    dest.writeLong(this.preparingTime);
    dest.writeInt(this.repeat);
  }

  protected SelectionRecordNode(Parcel in) {
    this.questions = in.createTypedArrayList(SelectionRecordQuestion.CREATOR);
    this.guideAudioPath = in.readString();
    this.contentAudioPath = in.readString();
    this.preparingTime = in.readLong();
    this.repeat = in.readInt();
  }

  public static final Creator<SelectionRecordNode> CREATOR = new Creator<SelectionRecordNode>() {
    @Override public SelectionRecordNode createFromParcel(Parcel source) {
      return new SelectionRecordNode(source);
    }

    @Override public SelectionRecordNode[] newArray(int size) {
      return new SelectionRecordNode[size];
    }
  };
}
