/*
 * Stores reader settings through saveReaderSettings as a single row with id 1.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.EntityHelper;
import com.lorleria.purebook.data.ReaderSettings;

public abstract class ReaderSettingsDao {
  private static final int DEFAULT_ID = 1;

  public abstract void insertReaderSettings(ReaderSettings readerSettings);

  public abstract void updateReaderSettings(ReaderSettings readerSettings);

  public abstract ReaderSettings getReaderSettings();

  /**
   * When a row is stored, EntityHelper.updateAWithB applies the new values onto it and that object
   * is updated; otherwise the passed settings are inserted.
   */
  public void saveReaderSettings(ReaderSettings readerSettings) {
    ReaderSettings oldReaderSettings = getReaderSettings();
    readerSettings.setId(DEFAULT_ID);

    if (oldReaderSettings == null) {
      insertReaderSettings(readerSettings);
    } else {
      EntityHelper.updateAWithB(oldReaderSettings, readerSettings);
      updateReaderSettings(oldReaderSettings);
    }
  }
}
