/*
 * Contract for reading the channels of a given type through a callback, and for saving a channel
 * list under that type.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Channel;

import java.util.List;

public interface ChannelDataSource {
  void getChannels(String type, ListCallback<Channel> callback);

  void saveChannels(String type, List<Channel> channels);
}
