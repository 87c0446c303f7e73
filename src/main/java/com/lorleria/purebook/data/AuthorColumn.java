/*
 * Gson-mapped author column: the author's points, contract flag, id, avatar, name, code, follower
 * count and column status, plus a list of Works, each summarizing one novel. deepClone copies the
 * column with Object.clone and then replaces the works list with the result of
 * CollectionUtils.deepCloneList. Works clones itself without going deeper, since its fields are
 * strings and an int.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorColumn implements CollectionUtils.DeepCloneable<AuthorColumn> {
  @SerializedName("authorScore")
  private String authorPoints; // 作者积分
  @SerializedName("isSign")
  private int contractedAuthor;
  private String authorId;
  @SerializedName("authorPhoto")
  private String avatar;
  private String authorName;
  private String code;
  @SerializedName("authorFavoriteCount")
  private int followers;
  private int columnStatus;
  private List<Works> works;

  @Override
  public AuthorColumn deepClone() {
    try {
      AuthorColumn clone = (AuthorColumn) super.clone();
      // Replaces the list reference that super.clone copied, so the clone does not keep the
      // original's list object.
      clone.works = CollectionUtils.deepCloneList(works);

      return clone;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public static class Works implements CollectionUtils.DeepCloneable<Works> {
    private String authorId;
    @SerializedName("novelid")
    private String novelId;
    @SerializedName("novelname")
    private String novelName;
    @SerializedName("type")
    private String novelCategory; // e.g. 1:耽美小说
    @SerializedName("novelstep")
    private String novelProgress; // e.g. 1:连载 2:完结
    @SerializedName("ebookurl")
    private String novelCover;
    @SerializedName("novelintro")
    private String novelIntro;
    @SerializedName("tags")
    private String novelTags; // 作品标签，e.g.3,3,27,136
    /**
     * A raw string from newtopdate; nothing here parses it as a date.
     */
    @SerializedName("newtopdate")
    private String publishedDate;
    /**
     * Size stays a string as delivered, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("novelsize")
    private String novelSize;
    /**
     * An int from islock, stored as is; no lock values are defined in this class.
     */
    @SerializedName("islock")
    private int isLocked;
    private String worksSeries; // 作品系列

    @Override
    public Works deepClone() {
      try {
        // Every field is a String or an int, so the shallow copy from Object.clone already gives
        // an independent Works.
        return (Works) super.clone();
      } catch (CloneNotSupportedException e) {
        throw new RuntimeException(e);
      }
    }

    public String getAuthorId() {
      return authorId;
    }

    public int getIsLocked() {
      return isLocked;
    }

    public String getNovelCategory() {
      return novelCategory;
    }

    public String getNovelCover() {
      return novelCover;
    }

    public String getNovelId() {
      return novelId;
    }

    public String getNovelIntro() {
      return novelIntro;
    }

    public String getNovelName() {
      return novelName;
    }

    public String getNovelProgress() {
      return novelProgress;
    }

    public String getNovelSize() {
      return novelSize;
    }

    public String getNovelTags() {
      return novelTags;
    }

    public String getPublishedDate() {
      return publishedDate;
    }

    public String getWorksSeries() {
      return worksSeries;
    }

    public void setAuthorId(String authorId) {
      this.authorId = authorId;
    }

    public void setIsLocked(int isLocked) {
      this.isLocked = isLocked;
    }

    public void setNovelCategory(String novelCategory) {
      this.novelCategory = novelCategory;
    }

    public void setNovelCover(String novelCover) {
      this.novelCover = novelCover;
    }

    public void setNovelId(String novelId) {
      this.novelId = novelId;
    }

    public void setNovelIntro(String novelIntro) {
      this.novelIntro = novelIntro;
    }

    public void setNovelName(String novelName) {
      this.novelName = novelName;
    }

    public void setNovelProgress(String novelProgress) {
      this.novelProgress = novelProgress;
    }

    public void setNovelSize(String novelSize) {
      this.novelSize = novelSize;
    }

    public void setNovelTags(String novelTags) {
      this.novelTags = novelTags;
    }

    public void setPublishedDate(String publishedDate) {
      this.publishedDate = publishedDate;
    }

    public void setWorksSeries(String worksSeries) {
      this.worksSeries = worksSeries;
    }
  }

  public String getAuthorId() {
    return authorId;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getCode() {
    return code;
  }

  public int getColumnStatus() {
    return columnStatus;
  }

  public int getContractedAuthor() {
    return contractedAuthor;
  }

  public int getFollowers() {
    return followers;
  }

  public List<Works> getWorks() {
    return works;
  }

  public String getAuthorPoints() {
    return authorPoints;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setAuthorPoints(String authorPoints) {
    this.authorPoints = authorPoints;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setColumnStatus(int columnStatus) {
    this.columnStatus = columnStatus;
  }

  public void setContractedAuthor(int contractedAuthor) {
    this.contractedAuthor = contractedAuthor;
  }

  public void setFollowers(int followers) {
    this.followers = followers;
  }

  public void setWorks(List<Works> works) {
    this.works = works;
  }
}
