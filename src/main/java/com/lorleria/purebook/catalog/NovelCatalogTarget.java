/*
 * Parcelable description of which catalog to open: the novel's id and name, a chapter number to
 * scroll to and highlight, and whether the novel is local. It travels in the activity intent and
 * the fragment arguments. The local flag decides both the bookmark tab and how a chosen chapter is
 * opened.
 */
package com.lorleria.purebook.catalog;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelCatalogTarget implements Parcelable {
  public static final Creator<NovelCatalogTarget> CREATOR = new Creator<NovelCatalogTarget>() {
    @Override
    public NovelCatalogTarget createFromParcel(Parcel in) {
      return new NovelCatalogTarget(in);
    }

    @Override
    public NovelCatalogTarget[] newArray(int size) {
      return new NovelCatalogTarget[size];
    }
  };
  private String novelId;
  private String novelName;
  // NOTE: -1 means no chapterNumber highlight and scroll to
  private int chapterNumber;
  private boolean local;

  public NovelCatalogTarget() {
  }

  /**
   * Fields are read in the order writeToParcel writes them: id, name, chapter number, then the
   * local flag as a byte. Any non-zero byte reads as true.
   */
  protected NovelCatalogTarget(Parcel in) {
    novelId = in.readString();
    novelName = in.readString();
    chapterNumber = in.readInt();
    local = in.readByte() != 0;
  }

  public NovelCatalogTarget(String novelId, String novelName, int chapterNumber, boolean local) {
    this.novelId = novelId;
    this.novelName = novelName;
    this.chapterNumber = chapterNumber;
    this.local = local;
  }

  public String getNovelId() {
    return novelId;
  }

  public String getNovelName() {
    return novelName;
  }

  public int getChapterNumber() {
    return chapterNumber;
  }

  public boolean isLocal() {
    return local;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(novelId);
    dest.writeString(novelName);
    dest.writeInt(chapterNumber);
    // The flag is written as 1 or 0. These writes must stay in the same order as the reads in the
    // Parcel constructor.
    dest.writeByte((byte) (local ? 1 : 0));
  }

  public void setLocal(boolean local) {
    this.local = local;
  }

  public void setNovelId(String novelId) {
    this.novelId = novelId;
  }

  public void setNovelName(String novelName) {
    this.novelName = novelName;
  }

  public void setChapterNumber(int chapterNumber) {
    this.chapterNumber = chapterNumber;
  }
}
