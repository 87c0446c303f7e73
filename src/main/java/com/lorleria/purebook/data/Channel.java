/*
 * Describes one channel: an id, a name, a type and a list of NovelInfo entries that Gson fills
 * from either a data or a list key. NovelInfo holds one novel's summary, with several fields
 * mapped to JSON keys whose names differ from the Java names. Channel.deepClone shallow-copies the
 * outer object and passes the novel list through CollectionUtils.deepCloneList. ChannelSet in turn
 * holds lists of Channel objects.
 */
package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel implements CollectionUtils.DeepCloneable<Channel> {
    /**
     * Read from channelMoreId, not channelId, so JSON that carries only a channelId key leaves
     * this field null.
     */
    @SerializedName("channelMoreId")
    private String channelId;
    private String channelName;
    /**
     * Gson accepts either data or list for this field when reading and writes it back under data;
     * if one JSON object carries both keys, only one of the two lists ends up here.
     */
    @SerializedName(alternate = {"list"}, value = "data")
    private List<NovelInfo> novelsInfo;
    private String type;

    /**
     * Object.clone copies the fields, which would leave the copy pointing at the same list as the
     * original, so the list is swapped for the result of deepCloneList; a
     * CloneNotSupportedException is rethrown as a RuntimeException.
     */
    @Override
    public Channel deepClone() {
        try {
            Channel channel = (Channel) clone();
            // A null list is left null in the copy, since clone has already copied the null.
            if (novelsInfo != null) {
                channel.setNovelsInfo(CollectionUtils.deepCloneList(novelsInfo));
            }
            return channel;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Returns the stored list itself, so edits through it change this Channel.
     */
    public List<NovelInfo> getNovelsInfo() {
        return novelsInfo;
    }

    public String getType() {
        return type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Stores the given reference as is; deepClone also uses this setter to install the copied
     * list.
     */
    public void setNovelsInfo(List<NovelInfo> novelsInfo) {
        this.novelsInfo = novelsInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Summary of one novel. Every field is a String or an int, so deepClone needs only the shallow
     * copy.
     */
    public static class NovelInfo implements CollectionUtils.DeepCloneable<NovelInfo> {
        private String authorId;
        private String authorName;
        @SerializedName("novelbefavoritedcount")
        private int favoriteCounts;
        /**
         * Filled from maxChapterId; when the key is missing this stays 0.
         */
        @SerializedName("maxChapterId")
        private int lastChapterNumber;
        @SerializedName("novelIntroShort")
        private String novelBriefIntro;
        @SerializedName("novelClass")
        private String novelCategory;
        @SerializedName("cover")
        private String novelCover;
        private String novelId;
        private String novelIntro;
        private String novelName;
        /**
         * Filled from novelStep as an int, and left at 0 when that key is absent.
         */
        @SerializedName("novelStep")
        private int novelProgress;
        private int novelSize;
        @SerializedName("tags")
        private String novelTags;

        @Override
        public NovelInfo deepClone() {
            try {
                return (NovelInfo) clone();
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

        public int getFavoriteCounts() {
            return favoriteCounts;
        }

        public int getLastChapterNumber() {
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

        public int getNovelSize() {
            return novelSize;
        }

        public String getNovelTags() {
            return novelTags;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setFavoriteCounts(int favoriteCounts) {
            this.favoriteCounts = favoriteCounts;
        }

        public void setLastChapterNumber(int lastChapterNumber) {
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

        public void setNovelSize(int novelSize) {
            this.novelSize = novelSize;
        }

        public void setNovelTags(String novelTags) {
            this.novelTags = novelTags;
        }
    }
}
