package com.lorleria.purebook.data;

import e.c.c.y.c_2;

import java.util.List;

/**
 * Outer group of channel sets with its own id, name and type. It offers no deepClone, so whoever
 * holds it shares the ChannelSet list and its items.
 */
public class ChannelSetSet {
    @c_2("data")
    private List<ChannelSet> chanelSets;
    @c_2("channelMoreId")
    private String channelSetId;
    @c_2("channelName")
    private String channelSetName;
    private String type;

    public List<ChannelSet> getChanelSets() {
        return chanelSets;
    }

    public String getChannelSetId() {
        return channelSetId;
    }

    public String getChannelSetName() {
        return channelSetName;
    }

    public String getType() {
        return type;
    }

    public void setChanelSets(List<ChannelSet> chanelSets) {
        this.chanelSets = chanelSets;
    }

    public void setChannelSetId(String channelSetId) {
        this.channelSetId = channelSetId;
    }

    public void setChannelSetName(String channelSetName) {
        this.channelSetName = channelSetName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
