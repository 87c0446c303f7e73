/*
 * Gson-mapped author profile: follower count, identity, avatar, a contract flag, and three
 * MainNovelInfo entries for the latest updated, hottest and completed works. deepClone copies the
 * author with Object.clone, which copies field values, and then replaces each non-null
 * MainNovelInfo with its own clone, so the copy and the original share no work entries.
 * MainNovelInfo clones itself the same way but without going deeper, since its fields are strings,
 * ints and an enum.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

public class Author implements CollectionUtils.DeepCloneable<Author> {
  @SerializedName("favoriteEnd")
  private MainNovelInfo doneMajorWorks;
  @SerializedName("favoriteNum")
  private int followers;
  @SerializedName("favorite")
  private MainNovelInfo hottestWorks;
  @SerializedName("renew")
  private MainNovelInfo latestUpdatedWorks;
  private long order;
  private int columnStatus;
  private String authorId;
  private String authorName;
  @SerializedName("authorPhoto")
  private String avatar;
  @SerializedName("authorSign")
  private int contractedAuthor;

  @Override
  public Author deepClone() {
    try {
      // super.clone leaves the clone pointing at the same MainNovelInfo objects as the original.
      // The three blocks below replace them, and a null entry simply stays null.
      Author clone = (Author) super.clone();
      if (latestUpdatedWorks != null) {
        clone.latestUpdatedWorks = latestUpdatedWorks.deepClone();
      }
      if (hottestWorks != null) {
        clone.hottestWorks = hottestWorks.deepClone();
      }
      if (doneMajorWorks != null) {
        clone.doneMajorWorks = doneMajorWorks.deepClone();
      }

      return clone;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public enum NovelType {
    LATEST_UPDATED, HOTTEST, DONE_MAJOR
  }

  public static class MainNovelInfo implements CollectionUtils.DeepCloneable<MainNovelInfo> {
    private String authorId;
    private String novelName;
    private String novelId;
    private String novelCover;
    @SerializedName("novelstep")
    private String novelStep; //连载状态
    private NovelType novelType;
    @SerializedName("novelbefavoritedcount")
    private int favoriteCounts;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("renewdate")
    private String lastUpdateDate;

    @Override
    public MainNovelInfo deepClone() {
      try {
        // A shallow copy is enough here: every field is a String, an int or an enum constant, and
        // none of them can be changed through the other object.
        return (MainNovelInfo) super.clone();
      } catch (CloneNotSupportedException e) {
        throw new RuntimeException(e);
      }
    }

    public String getAuthorId() {
      return authorId;
    }

    public int getFavoriteCounts() {
      return favoriteCounts;
    }

    public String getLastUpdateDate() {
      return lastUpdateDate;
    }

    public String getNovelCover() {
      return novelCover;
    }

    public String getNovelId() {
      return novelId;
    }

    public String getNovelName() {
      return novelName;
    }

    public String getNovelStep() {
      return novelStep;
    }

    public NovelType getNovelType() {
      return novelType;
    }

    public void setAuthorId(String authorId) {
      this.authorId = authorId;
    }

    public void setFavoriteCounts(int favoriteCounts) {
      this.favoriteCounts = favoriteCounts;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
      this.lastUpdateDate = lastUpdateDate;
    }

    public void setNovelCover(String novelCover) {
      this.novelCover = novelCover;
    }

    public void setNovelId(String novelId) {
      this.novelId = novelId;
    }

    public void setNovelName(String novelName) {
      this.novelName = novelName;
    }

    public void setNovelStep(String novelStep) {
      this.novelStep = novelStep;
    }

    public void setNovelType(NovelType novelType) {
      this.novelType = novelType;
    }
  }

  public MainNovelInfo getDoneMajorWorks() {
    return doneMajorWorks;
  }

  public int getFollowers() {
    return followers;
  }

  public MainNovelInfo getHottestWorks() {
    return hottestWorks;
  }

  public MainNovelInfo getLatestUpdatedWorks() {
    return latestUpdatedWorks;
  }

  public long getOrder() {
    return order;
  }

  public int getColumnStatus() {
    return columnStatus;
  }

  public String getAuthorId() {
    return authorId;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getContractedAuthor() {
    return contractedAuthor;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setColumnStatus(int columnStatus) {
    this.columnStatus = columnStatus;
  }

  public void setContractedAuthor(int contractedAuthor) {
    this.contractedAuthor = contractedAuthor;
  }

  public void setDoneMajorWorks(MainNovelInfo doneMajorWorks) {
    this.doneMajorWorks = doneMajorWorks;
  }

  public void setFollowers(int followers) {
    this.followers = followers;
  }

  public void setHottestWorks(MainNovelInfo hottestWorks) {
    this.hottestWorks = hottestWorks;
  }

  public void setLatestUpdatedWorks(MainNovelInfo latestUpdatedWorks) {
    this.latestUpdatedWorks = latestUpdatedWorks;
  }

  public void setOrder(long order) {
    this.order = order;
  }
}
