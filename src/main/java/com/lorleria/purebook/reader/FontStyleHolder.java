/*
 * Carries one ReaderSettings.FontStyle; it is set only in the constructor, and no code here
 * changes it afterwards.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.ReaderSettings;

public class FontStyleHolder {
    private ReaderSettings.FontStyle fontStyle;

    public FontStyleHolder(ReaderSettings.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public ReaderSettings.FontStyle getFontStyle() {
        return fontStyle;
    }
}
