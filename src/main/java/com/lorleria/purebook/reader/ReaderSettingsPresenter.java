package com.lorleria.purebook.reader;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.ReaderSettings;

/**
 * Loads and saves the basic reader settings: text size, dialect, font style and colour theme.
 */
public interface ReaderSettingsPresenter extends BasePresenter {
    void loadSettings();

    void setColorScheme(ColorTheme colorTheme);

    void setDialect(ReaderSettings.Dialect dialect);

    void setFontStyle(ReaderSettings.FontStyle fontStyle);

    void setTextSize(float textSize);
}
