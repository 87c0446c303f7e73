/*
 * Groups Channel objects under one id, name and type, as Gson reads them from JSON; unlike Channel
 * it does not implement DeepCloneable.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelSet {
    @SerializedName("channelMoreId")
    private String channelSetId;
    @SerializedName("channelName")
    private String channelSetName;
    /**
     * Either data or list fills this list when reading, and Gson writes it back under data.
     */
    @SerializedName(alternate = {"list"}, value = "data")
    private List<Channel> channels;
    private String type;

    public String getChannelSetId() {
        return channelSetId;
    }

    public String getChannelSetName() {
        return channelSetName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public String getType() {
        return type;
    }

    public void setChannelSetId(String channelSetId) {
        this.channelSetId = channelSetId;
    }

    public void setChannelSetName(String channelSetName) {
        this.channelSetName = channelSetName;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setType(String type) {
        this.type = type;
    }
}
