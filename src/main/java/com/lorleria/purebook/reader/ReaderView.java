/*
 * Declares the callbacks that a ReaderSettingsPresenter drives on the basic reader settings page.
 * They cover showing and hiding the panel, its loading state and sections, and reporting a load
 * error. They also cover showing or applying the dialect, the font style, the colour theme and the
 * text size. It holds no code of its own.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.ReaderSettings;

/**
 * The view of ReaderSettingsPresenterImpl: the basic settings page of the reader (the reading
 * screen itself is ReaderView2).
 */
public interface ReaderView extends BaseView<ReaderSettingsPresenter> {
    void showSettingsPanel();

    void showSettingsLoading();

    void hideSettingsLoading();

    void hideColorSettings();

    void hideSpacingSettings();

    void showLoadError();

    void resetDialect();

    void useDefaultColorScheme();

    void useDefaultTextSize();

    void setDialectSelection(ReaderSettings.Dialect dialect);

    void showDialect(ReaderSettings.Dialect dialect);

    void showTraditionalLoading();

    void showTraditionalTwLoading();

    void showTraditionalHkLoading();

    void setFontStyle(ReaderSettings.FontStyle fontStyle);

    void applyFontStyle(ReaderSettings.FontStyle fontStyle);

    void showColorScheme(ColorTheme colorTheme);

    void clearColorScheme();

    void applyColorScheme(ColorTheme colorTheme);

    void showTextSize(float textSize);
}
