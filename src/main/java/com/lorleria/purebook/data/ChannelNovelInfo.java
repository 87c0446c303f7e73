/*
 * Pairs a channel id with a novel id; the constructor takes channelId first, then novelId, stores
 * both unchecked, and the setters can replace either later.
 */
package com.lorleria.purebook.data;

public class ChannelNovelInfo {
    private String channelId;
    private String novelId;

    public ChannelNovelInfo(String channelId, String novelId) {
        this.channelId = channelId;
        this.novelId = novelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }
}
