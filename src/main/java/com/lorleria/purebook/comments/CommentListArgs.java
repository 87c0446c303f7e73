/*
 * Bundles the novel id, chapter number and comment type that select a comment list, as a
 * Parcelable passed between Android components. The type travels as its enum ordinal, with -1
 * standing for null, and is read back by indexing Comment.Type.values().
 */
package com.lorleria.purebook.comments;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.purebook.data.Comment;

import com.google.common.base.Preconditions;

public class CommentListArgs implements Parcelable {
  private final String novelId;
  private final int chapterNumber;
  private final Comment.Type commentType;

  protected CommentListArgs(Parcel in) {
    novelId = in.readString();
    chapterNumber = in.readInt();
    int tmpCommentType = in.readInt();
    // -1 maps back to null, and any other value indexes the constants; 2, for example, yields the
    // third constant of Comment.Type. The enum's declaration order must therefore match on both
    // the writing side and the reading side.
    commentType = tmpCommentType == -1 ? null : Comment.Type.values()[tmpCommentType];
  }

  /**
   * A null type is rejected here, so a null commentType can only come from a parcel that carried
   * -1.
   */
  public CommentListArgs(String novelId, int chapterNumber, Comment.Type commentType) {
    this.novelId = Preconditions.checkNotNull(novelId);
    this.chapterNumber = chapterNumber;
    this.commentType = Preconditions.checkNotNull(commentType);
  }

  public static final Creator<CommentListArgs> CREATOR = new Creator<CommentListArgs>() {
    @Override
    public CommentListArgs createFromParcel(Parcel in) {
      return new CommentListArgs(in);
    }

    @Override
    public CommentListArgs[] newArray(int size) {
      return new CommentListArgs[size];
    }
  };

  public int getChapterNumber() {
    return chapterNumber;
  }

  public String getNovelId() {
    return novelId;
  }

  public Comment.Type getCommentType() {
    return commentType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(novelId);
    dest.writeInt(chapterNumber);
    // Writes in the same order the Parcel constructor reads: string, int, then the type as an
    // ordinal or -1.
    dest.writeInt(commentType == null ? -1 : commentType.ordinal());
  }
}
