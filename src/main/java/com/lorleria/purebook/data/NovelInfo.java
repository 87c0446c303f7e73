/*
 * Holds the details of one novel as Gson maps them from JSON, with getters, setters and a
 * deepClone. Many fields name an alternate key besides their main one, so one class can read
 * payloads that spell a key in different letter case or under another name. On reading, Gson
 * accepts any of the listed names; on writing, it always uses the value name. The clone is a plain
 * Object.clone copy, which suffices because every field is a String or a primitive.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;
import com.lorleria.purebook.util.CollectionUtils;

public class NovelInfo implements CollectionUtils.DeepCloneable<NovelInfo> {
    /**
     * Reads authorId or authorid and writes authorId. If one JSON object held both keys, each
     * would set this same field and the later one in the input would win.
     */
    @SerializedName(value = "authorId", alternate = "authorid")
    private String authorId;

    @SerializedName(value = "authorName", alternate = "authorname")
    private String authorName;
    private String code;

    /**
     * comment_count arrives as a String, while favoriteCounts below is an int, so the two counts
     * need different handling when shown or compared.
     */
    @SerializedName("comment_count")
    private String commentCounts;
    private String costar;

    /**
     * novelbefavoritedcount is read as an int; a missing key leaves it at 0.
     */
    @SerializedName("novelbefavoritedcount")
    private int favoriteCounts;

    /**
     * isSign and islock fill ints rather than booleans. Nothing here gives a meaning to particular
     * values, so callers decide how to read them.
     */
    @SerializedName("isSign")
    private int isContracted;

    @SerializedName("islock")
    private int isLocked;
    /**
     * isPackage and isVip have no annotation and are matched by field name.
     */
    private int isPackage;
    private int isVip;

    /**
     * maxChapterId is an int here but a String in Favorite, which maps the same key.
     */
    @SerializedName("maxChapterId")
    private int lastChapterNumber;

    /**
     * renewDate stays a String. Unlike the Date fields in Favorite and PurchaseTrace, no date
     * parsing is applied.
     */
    @SerializedName("renewDate")
    private String lastUpdateDate;

    @SerializedName("renewChapterName")
    private String lastUpdatedChapterName;

    /**
     * renewChapterId is kept as a String, while lastChapterNumber above is an int, so comparing
     * the two needs a conversion.
     */
    @SerializedName("renewChapterId")
    private String lastUpdatedChapterNumber;

    @SerializedName("mainview")
    private String mainPerspective;

    @SerializedName("novip_clicks")
    private String nonVipClicks;

    /**
     * Accepts novelIntroShort or novelintroshort. The latter is the key Favorite uses for its
     * brief intro, so payloads of either shape fill this field.
     */
    @SerializedName(value = "novelIntroShort", alternate = "novelintroshort")
    private String novelBriefIntro;

    @SerializedName("novelClass")
    private String novelCategory;
    private int novelChapterCount;

    /**
     * Reads novelCover or the shorter cover key.
     */
    @SerializedName(value = "novelCover", alternate = "cover")
    private String novelCover;

    @SerializedName(value = "novelId", alternate = "novelid")
    private String novelId;

    @SerializedName(value = "novelIntro", alternate = "novelintro")
    private String novelIntro;

    @SerializedName(value = "novelName", alternate = "novelname")
    private String novelName;

    @SerializedName("novelScore")
    private String novelPoints;

    /**
     * Accepts novelStep or novelstep. Favorite maps novelStep to its own novelProgress, so the two
     * types agree on this value.
     */
    @SerializedName(value = "novelStep", alternate = "novelstep")
    private int novelProgress;

    @SerializedName(value = "novelSize", alternate = "novelsize")
    private String novelSize;
    private String novelStyle;

    /**
     * Reads novelTags or tags. Favorite maps tags to its field of that name, so the same payload
     * feeds both.
     */
    @SerializedName(value = "novelTags", alternate = "tags")
    private String novelTags;

    /**
     * Has no annotation, so Gson matches the key novelTagsId by field name under its default
     * naming.
     */
    private String novelTagsId;

    /**
     * nutrition_novel is read as a long, the only long field here. It can hold values above
     * 2,147,483,647, which an int field could not.
     */
    @SerializedName("nutrition_novel")
    private long nutrition;
    private String other;
    private String protagonist;

    /**
     * Filled from codeUrl.
     */
    @SerializedName("codeUrl")
    private String qrCodeUrl;
    private String ranking;
    private String series;

    /**
     * type_id, kept as a String.
     */
    @SerializedName("type_id")
    private String typeId;

    /**
     * vipChapterid, the same key and int type as in Favorite.
     */
    @SerializedName("vipChapterid")
    private int vipChapterStartingNumber;

    @Override
    public NovelInfo deepClone() {
        try {
            // If a mutable field such as a Date or a List is added, it must be copied here after
            // super.clone(), as Favorite.deepClone does with its dates. Otherwise the clone and
            // the original would share it.
            return (NovelInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCode() {
        return code;
    }

    public String getCommentCounts() {
        return commentCounts;
    }

    public String getCostar() {
        return costar;
    }

    public int getFavoriteCounts() {
        return favoriteCounts;
    }

    /**
     * Returns the raw int read from isSign, with no mapping to true or false.
     */
    public int getIsContracted() {
        return isContracted;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * An int, unlike the String returned by getLastUpdatedChapterNumber.
     */
    public int getLastChapterNumber() {
        return lastChapterNumber;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdatedChapterName() {
        return lastUpdatedChapterName;
    }

    public String getLastUpdatedChapterNumber() {
        return lastUpdatedChapterNumber;
    }

    public String getMainPerspective() {
        return mainPerspective;
    }

    public String getNonVipClicks() {
        return nonVipClicks;
    }

    public String getNovelBriefIntro() {
        return novelBriefIntro;
    }

    public String getNovelCategory() {
        return novelCategory;
    }

    public int getNovelChapterCount() {
        return novelChapterCount;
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

    public String getNovelPoints() {
        return novelPoints;
    }

    public int getNovelProgress() {
        return novelProgress;
    }

    public String getNovelSize() {
        return novelSize;
    }

    public String getNovelStyle() {
        return novelStyle;
    }

    public String getNovelTags() {
        return novelTags;
    }

    public String getNovelTagsId() {
        return novelTagsId;
    }

    /**
     * Returns a long; assigning it to an int truncates values beyond the int range.
     */
    public long getNutrition() {
        return nutrition;
    }

    public String getOther() {
        return other;
    }

    public String getProtagonist() {
        return protagonist;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getRanking() {
        return ranking;
    }

    public String getSeries() {
        return series;
    }

    public String getTypeId() {
        return typeId;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentCounts(String commentCounts) {
        this.commentCounts = commentCounts;
    }

    public void setCostar(String costar) {
        this.costar = costar;
    }

    public void setFavoriteCounts(int favoriteCounts) {
        this.favoriteCounts = favoriteCounts;
    }

    public void setIsContracted(int isContracted) {
        this.isContracted = isContracted;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Takes an int, so a Favorite's String lastChapterNumber must be parsed before being passed
     * here.
     */
    public void setLastChapterNumber(int lastChapterNumber) {
        this.lastChapterNumber = lastChapterNumber;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdatedChapterName(String lastUpdatedChapterName) {
        this.lastUpdatedChapterName = lastUpdatedChapterName;
    }

    public void setLastUpdatedChapterNumber(String lastUpdatedChapterNumber) {
        this.lastUpdatedChapterNumber = lastUpdatedChapterNumber;
    }

    public void setMainPerspective(String mainPerspective) {
        this.mainPerspective = mainPerspective;
    }

    public void setNonVipClicks(String nonVipClicks) {
        this.nonVipClicks = nonVipClicks;
    }

    public void setNovelBriefIntro(String novelBriefIntro) {
        this.novelBriefIntro = novelBriefIntro;
    }

    public void setNovelCategory(String novelCategory) {
        this.novelCategory = novelCategory;
    }

    public void setNovelChapterCount(int novelChapterCount) {
        this.novelChapterCount = novelChapterCount;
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

    public void setNovelPoints(String novelPoints) {
        this.novelPoints = novelPoints;
    }

    public void setNovelProgress(int novelProgress) {
        this.novelProgress = novelProgress;
    }

    public void setNovelSize(String novelSize) {
        this.novelSize = novelSize;
    }

    public void setNovelStyle(String novelStyle) {
        this.novelStyle = novelStyle;
    }

    public void setNovelTags(String novelTags) {
        this.novelTags = novelTags;
    }

    public void setNovelTagsId(String novelTagsId) {
        this.novelTagsId = novelTagsId;
    }

    /**
     * Takes a long, matching the field.
     */
    public void setNutrition(long nutrition) {
        this.nutrition = nutrition;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setProtagonist(String protagonist) {
        this.protagonist = protagonist;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Stored as given and written under vipChapterid.
     */
    public void setVipChapterStartingNumber(int vipChapterStartingNumber) {
        this.vipChapterStartingNumber = vipChapterStartingNumber;
    }
}
