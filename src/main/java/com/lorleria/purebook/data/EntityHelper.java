/*
 * Static helpers: concatNumber joins integers into one comma-separated string, and updateAWithB
 * merges reader settings from b into a one field at a time, reporting whether a changed.
 */
package com.lorleria.purebook.data;

import android.text.TextUtils;

import com.lorleria.purebook.exception.StateException;
import com.lorleria.purebook.util.ColorUtils;

import java.util.Arrays;
import java.util.List;

public class EntityHelper {
    /**
     * Rejects a null list with StateException, then converts it to an array and calls the varargs
     * overload, so both overloads share one join.
     */
    public static String concatNumber(List<Integer> numbers) {
        if (numbers == null) {
            throw new StateException("numbers must be provided");
        }

        return concatNumber(numbers.toArray(new Integer[0]));
    }

    /**
     * numbers is null only when a caller passes a null array explicitly; a call with no arguments
     * gives an empty array and returns an empty string. For 1, 2, 3 the result is 1,2,3 with no
     * spaces.
     */
    public static String concatNumber(Integer... numbers) {
        if (numbers == null) {
            throw new StateException("numbers must be provided");
        }

        return TextUtils.join(",", Arrays.asList(numbers));
    }

    /**
     * Copies a setting from b into a only when b's value counts as set and differs from a's:
     * non-zero for the spacings and text size, a valid ARGB hex string for the two colors,
     * non-null for dialect, font and font style. For example, if b's text size is 0, a keeps its
     * own; if b has 18 and a has 16, a becomes 18 and the method returns true. Both arguments must
     * be non-null, and the result is false when nothing changed.
     */
    public static boolean updateAWithB(ReaderSettings a, ReaderSettings b) {
        boolean hasUpdated = false;
        if (b.getLineSpacing() != 0 && b.getLineSpacing() != a.getLineSpacing()) {
            a.setLineSpacing(b.getLineSpacing());
            hasUpdated = true;
        }
        if (b.getWordSpacing() != 0 && b.getWordSpacing() != a.getWordSpacing()) {
            a.setWordSpacing(b.getWordSpacing());
            hasUpdated = true;
        }
        if (b.getTopAndBottomSpacing() != 0 && b.getTopAndBottomSpacing() != a.getTopAndBottomSpacing()) {
            a.setTopAndBottomSpacing(b.getTopAndBottomSpacing());
            hasUpdated = true;
        }
        if (b.getLeftAndRightSpacing() != 0 && b.getLeftAndRightSpacing() != a.getLeftAndRightSpacing()) {
            a.setLeftAndRightSpacing(b.getLeftAndRightSpacing());
            hasUpdated = true;
        }
        if (b.getTextSize() != 0 && b.getTextSize() != a.getTextSize()) {
            a.setTextSize(b.getTextSize());
            hasUpdated = true;
        }
        // The color is checked with isArgbHex before equals is called on it, so a color in b that
        // fails the check never replaces a's.
        if (ColorUtils.isArgbHex(b.getTextColor()) && !b.getTextColor().equals(a.getTextColor())) {
            a.setTextColor(b.getTextColor());
            hasUpdated = true;
        }
        if (ColorUtils.isArgbHex(b.getBackgroundColor()) && !b.getBackgroundColor().equals(a.getBackgroundColor())) {
            a.setBackgroundColor(b.getBackgroundColor());
            hasUpdated = true;
        }
        // Dialect and font style are compared by reference with !=, while font below is compared
        // with equals.
        if (b.getDialect() != null && b.getDialect() != a.getDialect()) {
            a.setDialect(b.getDialect());
            hasUpdated = true;
        }
        if (b.getFont() != null && !b.getFont().equals(a.getFont())) {
            a.setFont(b.getFont());
            hasUpdated = true;
        }
        if (b.getFontStyle() != null && b.getFontStyle() != a.getFontStyle()) {
            a.setFontStyle(b.getFontStyle());
            hasUpdated = true;
        }

        return hasUpdated;
    }
}
