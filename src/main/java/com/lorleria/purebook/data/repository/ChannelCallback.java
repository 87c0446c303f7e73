package com.lorleria.purebook.data.repository;

import static com.lorleria.purebook.util.CollectionUtils.deepCloneList;

import com.lorleria.purebook.data.Channel;

import java.util.List;

/**
 * Handles the first (server) read. On success, the caller gets a filtered deep copy while the full list,
 * rankings included, is saved. On failure, the second (stored) source is asked.
 */
class ChannelCallback implements ListCallback<Channel> {

  final ChannelRepository repository;
  final ListCallback<Channel> callback;
  final String type;

  ChannelCallback(ChannelRepository repository, ListCallback<Channel> callback, String type) {
    this.repository = repository;
    this.callback = callback;
    this.type = type;
  }

  @Override
  public void onSuccess(List<Channel> channels) {
    callback.onSuccess(deepCloneList(repository.filterOutRankings(channels)));
    repository.localDataSource.saveChannels(type, channels);
  }

  @Override
  public void onError(ErrorType errorType) {
    repository.localDataSource.getChannels(type, new ChannelFallbackCallback(this));
  }
}
