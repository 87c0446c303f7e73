/*
 * Passes every ReaderSettingsDataSource call unchanged to the single source given to getInstance,
 * with no caching. The one instance is kept in a static field and replaced when getInstance
 * receives a different source.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.ReaderSettings;

public class ReaderSettingsRepository implements ReaderSettingsDataSource {

  private static ReaderSettingsRepository instance;

  private ReaderSettingsDataSource dataSource;

  private ReaderSettingsRepository(ReaderSettingsDataSource dataSource) {
    // A null source throws NullPointerException here.
    this.dataSource = checkNotNull(dataSource);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static ReaderSettingsRepository getInstance(ReaderSettingsDataSource dataSource) {
    // Compared by reference. Callers holding an earlier instance keep its old source.
    if (instance == null || instance.dataSource != dataSource) {
      instance = new ReaderSettingsRepository(dataSource);
    }

    return instance;
  }

  @Override
  public void getSettings(DataCallback<ReaderSettings> callback) {
    // Settings are read fresh from the source on each call.
    dataSource.getSettings(callback);
  }

  @Override
  public void loadHongKongDictionary(ActionCallback callback) {
    dataSource.loadHongKongDictionary(callback);
  }

  @Override
  public void loadTaiwanDictionary(ActionCallback callback) {
    dataSource.loadTaiwanDictionary(callback);
  }

  @Override
  public void loadTraditionalDictionary(ActionCallback callback) {
    dataSource.loadTraditionalDictionary(callback);
  }

  @Override
  public void saveSettings(ReaderSettings readerSettings) {
    dataSource.saveSettings(readerSettings);
  }
}
