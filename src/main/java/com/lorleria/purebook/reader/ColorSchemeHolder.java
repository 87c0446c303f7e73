/*
 * Wraps the one ColorTheme passed to the constructor and hands it back through its getter.
 */
package com.lorleria.purebook.reader;

public class ColorSchemeHolder {
    private ColorTheme colorScheme;

    public ColorSchemeHolder(ColorTheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public ColorTheme getColorScheme() {
        return colorScheme;
    }
}
