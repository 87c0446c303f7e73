/*
 * Contract for reader settings: read and save a ReaderSettings, and load three dictionaries, each
 * reporting completion through an ActionCallback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.ReaderSettings;

public interface ReaderSettingsDataSource {
  void getSettings(DataCallback<ReaderSettings> callback);

  void loadHongKongDictionary(ActionCallback callback);

  void loadTaiwanDictionary(ActionCallback callback);

  void loadTraditionalDictionary(ActionCallback callback);

  void saveSettings(ReaderSettings readerSettings);
}
