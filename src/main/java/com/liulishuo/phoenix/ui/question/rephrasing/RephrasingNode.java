/*
 * Carries a rephrasing question to RephrasingFragment through the fragment's argument Bundle,
 * which is why it is Parcelable. The fragment reads lines to build form rows, and it uses the
 * three durations for its read, prepare and answer countdowns. It plays introAudioPath and
 * promptAudioPath, treats repeat as the number of prompt plays, and writes the recording's path
 * into answerAudioPath. The Parcel constructor must read in the exact order writeToParcel writes.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import android.os.Parcel;
import android.os.Parcelable;

import com.liulishuo.phoenix.ui.question.engine.QuizItem;

import java.util.List;

/**
 * Quiz item for a rephrasing question. Durations are in seconds, and answerAudioPath is the
 * only mutable field.
 */
public class RephrasingNode implements Parcelable, QuizItem {
  public final int questionId;
  public final String title;
  public final List<String> lines;
  public final String hint;
  public final long readSeconds;
  public final long prepareSeconds;
  public final long answerSeconds;
  public final String introAudioPath;
  public final String promptAudioPath;
  public final int repeat;
  public String answerAudioPath;

  public RephrasingNode(int questionId, String title, List<String> lines, String hint,
      long readSeconds, long prepareSeconds, long answerSeconds, String introAudioPath,
      String promptAudioPath, int repeat) {
    this.questionId = questionId;
    this.title = title;
    // The list is stored as given, not copied, and may be null; the fragment checks for null
    // before building rows.
    this.lines = lines;
    this.hint = hint;
    this.readSeconds = readSeconds;
    this.prepareSeconds = prepareSeconds;
    this.answerSeconds = answerSeconds;
    this.introAudioPath = introAudioPath;
    this.promptAudioPath = promptAudioPath;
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
    // A null list is written as a marker and createStringArrayList turns it back into null; any
    // other list comes back as an ArrayList.
    dest.writeStringList(this.lines);
    dest.writeString(this.hint);
    dest.writeLong(this.readSeconds);
    dest.writeLong(this.prepareSeconds);
    dest.writeLong(this.answerSeconds);
    // The three paths go out as prompt, answer, intro, which differs from the declaration order,
    // so the Parcel constructor mirrors this sequence exactly.
    dest.writeString(this.promptAudioPath);
    dest.writeString(this.answerAudioPath);
    dest.writeString(this.introAudioPath);
    dest.writeInt(this.repeat);
  }

  /**
   * Used by CREATOR; answerAudioPath is restored here, while the public constructor leaves it
   * null.
   */
  protected RephrasingNode(Parcel in) {
    this.questionId = in.readInt();
    this.title = in.readString();
    this.lines = in.createStringArrayList();
    this.hint = in.readString();
    this.readSeconds = in.readLong();
    this.prepareSeconds = in.readLong();
    this.answerSeconds = in.readLong();
    this.promptAudioPath = in.readString();
    this.answerAudioPath = in.readString();
    this.introAudioPath = in.readString();
    this.repeat = in.readInt();
  }

  public static final Parcelable.Creator<RephrasingNode> CREATOR
      = new Parcelable.Creator<RephrasingNode>() {
    @Override
    public RephrasingNode createFromParcel(Parcel source) {
      return new RephrasingNode(source);
    }

    @Override
    public RephrasingNode[] newArray(int size) {
      return new RephrasingNode[size];
    }
  };
}
