/*
 * Pairs a channel id with a home id as two mutable Strings; the constructor takes them in that
 * order and stores them unchecked, nulls included.
 */
package com.lorleria.purebook.data;

public class ChannelHome {
    private String channelId;
    private String homeId;

    public ChannelHome(String channelId, String homeId) {
        this.channelId = channelId;
        this.homeId = homeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
