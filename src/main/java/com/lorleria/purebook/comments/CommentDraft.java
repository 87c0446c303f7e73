/*
 * Carries a comment being written (novel id, chapter number, nickname, score and body) between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, and CREATOR is what the framework calls to rebuild instances.
 */
package com.lorleria.purebook.comments;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDraft implements Parcelable {
  private String novelId;
  private int chapterNumber;
  private String nickname;
  private int score;
  private String body;

  /**
   * Leaves every field at its default: null strings and a zero chapter and score.
   */
  public CommentDraft() {
  }

  public CommentDraft(String novelId, int chapterNumber, String nickname, int score, String body) {
    this.novelId = novelId;
    this.chapterNumber = chapterNumber;
    this.nickname = nickname;
    this.score = score;
    this.body = body;
  }

  /**
   * Strings and ints are read in the sequence writeToParcel uses, so moving a read or a write on
   * either side misaligns every field after it.
   */
  protected CommentDraft(Parcel in) {
    novelId = in.readString();
    chapterNumber = in.readInt();
    nickname = in.readString();
    score = in.readInt();
    body = in.readString();
  }

  public static final Creator<CommentDraft> CREATOR = new Creator<CommentDraft>() {
    @Override
    public CommentDraft createFromParcel(Parcel in) {
      return new CommentDraft(in);
    }

    @Override
    public CommentDraft[] newArray(int size) {
      return new CommentDraft[size];
    }
  };

  public int getChapterNumber() {
    return chapterNumber;
  }

  public String getBody() {
    return body;
  }

  public String getNickname() {
    return nickname;
  }

  public String getNovelId() {
    return novelId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getScore() {
    return score;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(novelId);
    dest.writeInt(chapterNumber);
    dest.writeString(nickname);
    dest.writeInt(score);
    dest.writeString(body);
  }
}
