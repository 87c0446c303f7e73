package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads try getInstance's first source (the server) first; the second (this device) keeps the full
 * list and answers when the first fails. localDataSource is package-visible because the channel
 * callbacks read it.
 */
public class ChannelRepository implements ChannelDataSource {

  private static ChannelRepository instance;

  private ChannelDataSource remoteDataSource;
  ChannelDataSource localDataSource;

  private ChannelRepository(
          ChannelDataSource remoteDataSource, ChannelDataSource localDataSource) {
    this.remoteDataSource = remoteDataSource;
    this.localDataSource = localDataSource;
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static ChannelRepository getInstance(
          ChannelDataSource remoteDataSource, ChannelDataSource localDataSource) {
    if (instance == null || instance.remoteDataSource != remoteDataSource || instance.localDataSource != localDataSource) {
      instance = new ChannelRepository(remoteDataSource, localDataSource);
    }

    return instance;
  }

  /**
   * Returns a new list without channels of type "rankings". The input is unchanged, and a channel
   * with a null type is kept.
   */
  final List<Channel> filterOutRankings(List<Channel> channels) {
    List<Channel> filteredChannels = new ArrayList<>();

    for (Channel channel : channels) {
      // Skips channels of the rankings type.
      if (!"rankings".equals(channel.getType())) {
        filteredChannels.add(channel);
      }
    }

    return filteredChannels;
  }

  @Override
  public void getChannels(String type, ListCallback<Channel> callback) {
    remoteDataSource.getChannels(type, new ChannelCallback(this, callback, type));
  }

  @Override
  public void saveChannels(String type, List<Channel> channels) {
    localDataSource.saveChannels(type, channels);
  }
}
