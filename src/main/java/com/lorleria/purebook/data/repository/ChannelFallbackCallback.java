package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Channel;

import java.util.List;

/**
 * Handles the second (stored) read. Success is filtered, and any failure is reported as DATA, dropping the
 * original error type.
 */
class ChannelFallbackCallback implements ListCallback<Channel> {
  final ChannelCallback channelCallback;

  ChannelFallbackCallback(ChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Override
  public void onSuccess(List<Channel> channels) {
    channelCallback.callback.onSuccess(channelCallback.repository.filterOutRankings(channels));
  }

  @Override
  public void onError(ErrorType errorType) {
    channelCallback.callback.onError(ErrorType.DATA);
  }
}
