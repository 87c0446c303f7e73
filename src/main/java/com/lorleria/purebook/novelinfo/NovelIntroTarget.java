/*
 * Holds, as a Parcelable, the ten text fields of a NovelInfo that the intro screen needs, so they
 * can travel in an Intent. The NovelInfo constructor copies the fields, writeToParcel writes them,
 * the Parcel constructor reads them back and CREATOR calls it during unparcelling. Any field may
 * be null; Parcel string reads and writes carry null through.
 */
package com.lorleria.purebook.novelinfo;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.purebook.data.NovelInfo;

public class NovelIntroTarget implements Parcelable {
  private String novelName;
  private String category;
  private String tags;
  private String intro;
  private String style;
  private String series;
  private String protagonist;
  private String costar;
  private String other;
  private String mainPerspective;

  /**
   * Leaves every field null.
   */
  public NovelIntroTarget() {
  }

  /**
   * Reads must follow exactly the order used in writeToParcel. Changing the order, or adding a
   * field on only one side, shifts values into the wrong fields.
   */
  protected NovelIntroTarget(Parcel in) {
    novelName = in.readString();
    category = in.readString();
    tags = in.readString();
    intro = in.readString();
    style = in.readString();
    series = in.readString();
    protagonist = in.readString();
    costar = in.readString();
    other = in.readString();
    mainPerspective = in.readString();
  }

  public NovelIntroTarget(NovelInfo novelInfo) {
    // Throws with this message on a null NovelInfo.
    checkNotNull(novelInfo, "novelInfo should not be null");
    this.novelName = novelInfo.getNovelName();
    this.category = novelInfo.getNovelCategory();
    this.tags = novelInfo.getNovelTags();
    this.intro = novelInfo.getNovelIntro();
    this.style = novelInfo.getNovelStyle();
    this.series = novelInfo.getSeries();
    this.protagonist = novelInfo.getProtagonist();
    this.costar = novelInfo.getCostar();
    this.other = novelInfo.getOther();
    this.mainPerspective = novelInfo.getMainPerspective();
  }

  public String getCostar() {
    return costar;
  }

  public String getMainPerspective() {
    return mainPerspective;
  }

  public String getCategory() {
    return category;
  }

  public String getIntro() {
    return intro;
  }

  @Override
  public int describeContents() {
    // The object holds no file descriptors, so the content flags are 0.
    return 0;
  }

  public String getNovelName() {
    return novelName;
  }

  public String getStyle() {
    return style;
  }

  public String getTags() {
    return tags;
  }

  public String getOther() {
    return other;
  }

  public String getProtagonist() {
    return protagonist;
  }

  public String getSeries() {
    return series;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(novelName);
    dest.writeString(category);
    dest.writeString(tags);
    dest.writeString(intro);
    dest.writeString(style);
    dest.writeString(series);
    dest.writeString(protagonist);
    dest.writeString(costar);
    dest.writeString(other);
    dest.writeString(mainPerspective);
  }

  /**
   * Android's Parcelable machinery needs this public static CREATOR to rebuild the object, for
   * example when getParcelableExtra reads the intent extra.
   */
  public static final Creator<NovelIntroTarget> CREATOR = new Creator<NovelIntroTarget>() {
    @Override
    public NovelIntroTarget createFromParcel(Parcel in) {
      return new NovelIntroTarget(in);
    }

    @Override
    public NovelIntroTarget[] newArray(int size) {
      return new NovelIntroTarget[size];
    }
  };
}
