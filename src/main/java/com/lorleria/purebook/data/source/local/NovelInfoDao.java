package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Channel;

import java.util.List;

/**
 * The home channels cache: Channels, their novels (ChannelNovelsInfo) and the links
 * ChannelsHomes (channel per home type) and ChannelsNovelsInfo (novel per channel).
 */
public abstract class NovelInfoDao {
    public abstract Channel.NovelInfo getNovelInfo(String novelId);

    /**
     * The channels of a home type in saved order, each with its novels; empty when none is stored.
     */
    public abstract List<Channel> getChannels(String homeId);

    /**
     * Replaces the channels stored for the home type.
     */
    public abstract void saveChannels(String homeId, List<Channel> channels);
}
