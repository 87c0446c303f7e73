/*
 * Resolves colours from the current theme and checks or formats "#AARRGGBB" strings; the other
 * resolve and hex methods only forward to resolveThemeColor and toArgbHex.
 */
package com.lorleria.purebook.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Theme colours and ARGB hex strings ("#AARRGGBB").
 */
public class ColorUtils {
    private static final Pattern ARGB_HEX = Pattern.compile("#[0-9A-Fa-f]{8}");

    /** The colour a theme attribute points at (a colour value or a colour resource). */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A nonzero resourceId means the attribute points at a colour resource, which is loaded;
        // otherwise data holds the colour itself.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int resolveColorAttribute(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    /**
     * Only the whole string of '#' and exactly eight hex digits passes, so "#FFF" or null gives
     * false.
     */
    public static boolean isArgbHex(String s) {
        return s != null && ARGB_HEX.matcher(s).matches();
    }

    public static String toArgbHex(int color) {
        // %08X pads to eight upper-case digits, so 0xFF000000 gives "#FF000000".
        return String.format(Locale.US, "#%08X", color);
    }

    public static String toHexString(int color) {
        return toArgbHex(color);
    }
}
