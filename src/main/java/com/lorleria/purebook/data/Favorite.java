/*
 * Holds one entry of a user's favourites list as Gson maps it from JSON, with plain getters and
 * setters and a deepClone that returns an independent copy. Several fields read JSON keys that
 * differ from their Java names through @SerializedName. Renaming a Java field therefore leaves the
 * payload mapping alone, but changing an annotation value changes which key is read and written.
 * deepClone starts from Object.clone's field-by-field copy and then replaces the two Date fields,
 * the only mutable objects held, with their own copies.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;
import com.lorleria.purebook.util.CollectionUtils;

import java.util.Date;

public class Favorite implements CollectionUtils.DeepCloneable<Favorite> {
    private String authorId;
    private String authorName;

    /**
     * Read and written under the JSON key className. FavoriteCategory maps the same key to its
     * category field, so both types take the category name from the same place.
     */
    @SerializedName("className")
    private String category;

    /**
     * Uses the classId key, matching FavoriteCategory's categoryId.
     */
    @SerializedName("classId")
    private String categoryId;
    private int chapterCount;
    /**
     * A mutable Date. deepClone copies it, so a change made through the clone's reference does not
     * reach this object.
     */
    private Date favoriteDate;

    /**
     * Comes from lastChapterTime and is copied separately by deepClone, like favoriteDate.
     */
    @SerializedName("lastChapterTime")
    private Date lastChapterDate;
    private String lastChapterName;

    /**
     * Kept as a String here, while NovelInfo maps the same maxChapterId key to an int, so moving
     * the value between the two types needs a conversion.
     */
    @SerializedName("maxChapterId")
    private String lastChapterNumber;

    /**
     * novelintroshort is also one of the names NovelInfo accepts for its brief intro.
     */
    @SerializedName("novelintroshort")
    private String novelBriefIntro;

    @SerializedName("novelClass")
    private String novelCategory;
    private String novelCover;
    private String novelId;

    @SerializedName("novelintro")
    private String novelIntro;
    private String novelName;

    /**
     * novelStep fills this int, the same key NovelInfo reads into its novelProgress.
     */
    @SerializedName("novelStep")
    private int novelProgress;
    private String novelSize;
    private int renewStatus;
    private String tags;

    /**
     * The vipChapterid key fills this int. If the key is missing, Gson skips the field and it
     * keeps its default of 0.
     */
    @SerializedName("vipChapterid")
    private int vipChapterStartingNumber;

    @Override
    public Favorite deepClone() {
        try {
            // Object.clone copies every field by value, so Strings are shared and ints duplicated
            // in one step. It throws CloneNotSupportedException if the class is not Cloneable, and
            // the catch below rethrows that unchecked.
            Favorite clone = (Favorite) super.clone();
            Date favoriteDate = this.favoriteDate;
            // A null date needs no work, because the shallow copy already holds null. A non-null
            // one is replaced so the clone stops sharing the original's instance. For example,
            // calling setTime(0) on the clone's favorite date would otherwise also change
            // this.favoriteDate.
            if (favoriteDate != null) {
                clone.setFavoriteDate((Date) favoriteDate.clone());
            }
            Date lastChapterDate = this.lastChapterDate;
            if (lastChapterDate != null) {
                clone.setLastChapterDate((Date) lastChapterDate.clone());
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception, so callers of deepClone need not handle it.
            throw new RuntimeException(e);
        }
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * Returns the held Date itself, not a copy, so a caller that mutates it changes this object.
     */
    public Date getFavoriteDate() {
        return favoriteDate;
    }

    public Date getLastChapterDate() {
        return lastChapterDate;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public String getLastChapterNumber() {
        return lastChapterNumber;
    }

    public String getNovelBriefIntro() {
        return novelBriefIntro;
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

    public int getNovelProgress() {
        return novelProgress;
    }

    public String getNovelSize() {
        return novelSize;
    }

    public int getRenewStatus() {
        return renewStatus;
    }

    public String getTags() {
        return tags;
    }

    public int getVipChapterStartingNumber() {
        return vipChapterStartingNumber;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * Stores the given Date without copying, so the caller and this object share it afterwards.
     */
    public void setFavoriteDate(Date favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    /**
     * Also stored by reference, like setFavoriteDate.
     */
    public void setLastChapterDate(Date lastChapterDate) {
        this.lastChapterDate = lastChapterDate;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public void setLastChapterNumber(String lastChapterNumber) {
        this.lastChapterNumber = lastChapterNumber;
    }

    public void setNovelBriefIntro(String novelBriefIntro) {
        this.novelBriefIntro = novelBriefIntro;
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

    public void setNovelProgress(int novelProgress) {
        this.novelProgress = novelProgress;
    }

    public void setNovelSize(String novelSize) {
        this.novelSize = novelSize;
    }

    public void setRenewStatus(int renewStatus) {
        this.renewStatus = renewStatus;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setVipChapterStartingNumber(int vipChapterStartingNumber) {
        this.vipChapterStartingNumber = vipChapterStartingNumber;
    }
}
