/*
 * Top of the nested structure: a list of ChannelSet entries, each holding Channel objects, each of
 * which holds NovelInfo entries, plus this level's own id, name and type.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelSetSet {
    /**
     * Only the data key fills this list; unlike ChannelSet and Channel there is no list alternate,
     * so JSON that uses list leaves it null.
     */
    @SerializedName("data")
    private List<ChannelSet> chanelSets;
    /**
     * Uses the same keys, channelMoreId and channelName, that ChannelSet reads for its own id and
     * name.
     */
    @SerializedName("channelMoreId")
    private String channelSetId;
    @SerializedName("channelName")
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
