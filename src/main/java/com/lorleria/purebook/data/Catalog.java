/*
 * Holds a novel's chapter listing as Gson reads it from JSON: the outer fields describe the
 * listing as a whole, and the chapterlist key fills a list of nested ChapterInfo entries. The
 * @SerializedName annotations tie fields to JSON keys whose names differ from the Java names, so
 * an annotated field can be renamed in Java without changing which key fills it. Both classes
 * implement CollectionUtils.DeepCloneable, and Catalog.deepClone hands its chapter list to
 * CollectionUtils.deepCloneList, which is given ChapterInfo objects that carry their own
 * deepClone.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Catalog implements CollectionUtils.DeepCloneable<Catalog> {
    /**
     * Filled from the JSON key chapterlist and left null when that key is absent, which is why
     * deepClone checks for null before copying it.
     */
    @SerializedName("chapterlist")
    private List<ChapterInfo> chaptersInfo;
    private String code;
    private int halfMoney;
    private String halfMoneyMessage;
    /**
     * These int flags are read from JSON numbers rather than booleans; when a key is missing Gson
     * leaves the field at 0, so a 0 here cannot be told apart from an absent value.
     */
    @SerializedName("isfree")
    private int isFree;
    private String lockInformation;
    private String novelId;
    /**
     * The annotation string must match the incoming key letter for letter, as written here, or
     * Gson leaves this field null.
     */
    @SerializedName("protectMeassge")
    private String protectionMessage;
    /**
     * Only the key count fills this field, so a JSON key named total is not read into it.
     */
    @SerializedName("count")
    private int total;
    @SerializedName("vipChapterid")
    private int vipChapterStartingNumber;
    private String vipMonthFlag;

    /**
     * Object.clone copies every field by value; the ints and immutable Strings need nothing more,
     * but the list reference would be shared with the original, so it is replaced below. A
     * CloneNotSupportedException from clone is rethrown unchecked, so callers need no try block.
     */
    @Override
    public Catalog deepClone() {
        try {
            Catalog catalog = (Catalog) clone();
            // A null list stays null in the copy, since clone already copied the null, and
            // deepCloneList is never called with null.
            if (chaptersInfo != null) {
                catalog.chaptersInfo = CollectionUtils.deepCloneList(chaptersInfo);
            }
            return catalog;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * Catalog.
     */
    public List<ChapterInfo> getChaptersInfo() {
        return chaptersInfo;
    }

    public String getCode() {
        return code;
    }

    public int getHalfMoney() {
        return halfMoney;
    }

    public String getHalfMoneyMessage() {
        return halfMoneyMessage;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getLockInformation() {
        return lockInformation;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getProtectionMessage() {
        return protectionMessage;
    }

    public int getTotal() {
        return total;
    }

    public int getVipChapterStartingNumber() {
        return vipChapterStartingNumber;
    }

    public String getVipMonthFlag() {
        return vipMonthFlag;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list are seen
     * here.
     */
    public void setChaptersInfo(List<ChapterInfo> chaptersInfo) {
        this.chaptersInfo = chaptersInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHalfMoney(int halfMoney) {
        this.halfMoney = halfMoney;
    }

    public void setHalfMoneyMessage(String halfMoneyMessage) {
        this.halfMoneyMessage = halfMoneyMessage;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setLockInformation(String lockInformation) {
        this.lockInformation = lockInformation;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setProtectionMessage(String protectionMessage) {
        this.protectionMessage = protectionMessage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVipChapterStartingNumber(int vipChapterStartingNumber) {
        this.vipChapterStartingNumber = vipChapterStartingNumber;
    }

    public void setVipMonthFlag(String vipMonthFlag) {
        this.vipMonthFlag = vipMonthFlag;
    }

    /**
     * One entry of chapterlist. Every field is an int, a long or a String, so the shallow copy
     * made in deepClone shares nothing mutable with the original.
     */
    public static class ChapterInfo implements CollectionUtils.DeepCloneable<ChapterInfo> {
        @SerializedName("chapterclick")
        private String chapterClicks;
        @SerializedName("chapterintro")
        private String chapterIntro;
        @SerializedName("chaptername")
        private String chapterName;
        @SerializedName("chapterid")
        private int chapterNumber;
        @SerializedName("chaptersize")
        private int chapterSize;
        @SerializedName("chaptertype")
        private int chapterType;
        @SerializedName("chapterdate")
        private String chapterUpdatedDate;
        private long id;
        @SerializedName("islock")
        private int isLocked;
        private int isProtect;
        @SerializedName("isvip")
        private int isVip;
        @SerializedName("novelid")
        private String novelId;
        private int originalPrice;
        private String originalPriceMessage;
        /**
         * Filled from the key point as an int; a fractional JSON value fails to parse instead of
         * being rounded.
         */
        @SerializedName("point")
        private int price;
        @SerializedName("pointMeassge")
        private String priceMessage;

        /**
         * No per-field step follows clone, because no field holds a mutable object.
         */
        @Override
        public ChapterInfo deepClone() {
            try {
                return (ChapterInfo) clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }

        public String getChapterClicks() {
            return chapterClicks;
        }

        public String getChapterIntro() {
            return chapterIntro;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getChapterNumber() {
            return chapterNumber;
        }

        public int getChapterSize() {
            return chapterSize;
        }

        public int getChapterType() {
            return chapterType;
        }

        public String getChapterUpdatedDate() {
            return chapterUpdatedDate;
        }

        public long getId() {
            return id;
        }

        public int getIsLocked() {
            return isLocked;
        }

        public int getIsProtect() {
            return isProtect;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getNovelId() {
            return novelId;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getOriginalPriceMessage() {
            return originalPriceMessage;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceMessage() {
            return priceMessage;
        }

        public void setChapterClicks(String chapterClicks) {
            this.chapterClicks = chapterClicks;
        }

        public void setChapterIntro(String chapterIntro) {
            this.chapterIntro = chapterIntro;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setChapterNumber(int chapterNumber) {
            this.chapterNumber = chapterNumber;
        }

        public void setChapterSize(int chapterSize) {
            this.chapterSize = chapterSize;
        }

        public void setChapterType(int chapterType) {
            this.chapterType = chapterType;
        }

        public void setChapterUpdatedDate(String chapterUpdatedDate) {
            this.chapterUpdatedDate = chapterUpdatedDate;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsLocked(int isLocked) {
            this.isLocked = isLocked;
        }

        public void setIsProtect(int isProtect) {
            this.isProtect = isProtect;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setNovelId(String novelId) {
            this.novelId = novelId;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceMessage(String originalPriceMessage) {
            this.originalPriceMessage = originalPriceMessage;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceMessage(String priceMessage) {
            this.priceMessage = priceMessage;
        }
    }
}
