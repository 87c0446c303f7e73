/*
 * Value pair of a background and a text colour string, both required non-null, compared and hashed
 * by their contents.
 */
package com.lorleria.purebook.reader;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.Objects;

public class ColorTheme {
    public final String backgroundColor;
    public final String textColor;

    public ColorTheme(@NonNull String backgroundColor, @NonNull String textColor) {
        this.backgroundColor = Preconditions.checkNotNull(backgroundColor);
        this.textColor = Preconditions.checkNotNull(textColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj instanceof ColorTheme) {
            ColorTheme that = (ColorTheme) obj;
            // Two themes are equal only when both strings match exactly, so the same colour
            // written in a different form counts as a different theme.
            return this.backgroundColor.equals(that.backgroundColor)
                    && this.textColor.equals(that.textColor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal themes hash alike.
        return Objects.hash(backgroundColor, textColor);
    }

}
