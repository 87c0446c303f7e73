package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.ReaderSettings;

/**
 * Reader settings contract; only saveSettings takes settings directly and reports no result.
 */
public interface ReaderSettingsDataSource {
  void getSettings(DataCallback<ReaderSettings> callback);

  void syncSettings(ActionCallback callback);

  void clearSettings(ActionCallback callback);

  void restoreSettings(ActionCallback callback);

  void saveSettings(ReaderSettings readerSettings);
}
