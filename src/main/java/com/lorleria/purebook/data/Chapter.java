/*
 * Holds one chapter's content and metadata as Gson reads it, with most fields tied to differently
 * named JSON keys. Every field is a String, an int or a long, so deepClone can rely on
 * Object.clone alone: the copy shares only immutable Strings.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

public class Chapter implements CollectionUtils.DeepCloneable<Chapter> {
    @SerializedName("sayBody")
    private String authorWords;
    @SerializedName("chapterId")
    private int chapterNumber;
    @SerializedName("chapterDate")
    private String chapterUpdatedDate;
    /**
     * A long, unlike chapterNumber, which is an int, so the two are not interchangeable.
     */
    private long id;
    private String novelId;
    /**
     * The chapter body comes from the key content; missing content leaves this null, not an empty
     * string.
     */
    @SerializedName("content")
    private String text;
    @SerializedName("chapterName")
    private String title;

    /**
     * A CloneNotSupportedException from clone, thrown when the class is not Cloneable, is wrapped
     * in a RuntimeException.
     */
    @Override
    public Chapter deepClone() {
        try {
            return (Chapter) clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getAuthorWords() {
        return authorWords;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getChapterUpdatedDate() {
        return chapterUpdatedDate;
    }

    public long getId() {
        return id;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorWords(String authorWords) {
        this.authorWords = authorWords;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public void setChapterUpdatedDate(String chapterUpdatedDate) {
        this.chapterUpdatedDate = chapterUpdatedDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
