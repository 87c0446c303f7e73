/*
 * Wraps a ColorTheme so ThemeEditorDialog can post it as an EventBus event.
 */
package com.lorleria.purebook.reader;

public class ColorThemeHolder {
    private ColorTheme theme;

    public ColorThemeHolder(ColorTheme theme) {
        this.theme = theme;
    }

    public ColorTheme getTheme() {
        return theme;
    }
}
