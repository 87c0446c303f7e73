package com.lorleria.purebook.util;

import java.text.NumberFormat;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /** The string without surrounding blanks; null becomes "". */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static boolean isSameNormalized(String a, String b) {
        return normalize(a).equals(normalize(b));
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String orEmpty(String s) {
        return nullToEmpty(s);
    }

    public static boolean hasNull(String... strings) {
        for (String s : strings) {
            if (s == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNullOrEmpty(String... strings) {
        for (String s : strings) {
            if (s == null || s.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyEmpty(String... strings) {
        return hasNullOrEmpty(strings);
    }

    /** True when s equals one of the candidates. */
    public static boolean equalsAny(String s, String... candidates) {
        for (String candidate : candidates) {
            if (candidate.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /** The number made of the digits in s (0 when it has none). */
    public static long parseDigits(String s) {
        String digits = nullToEmpty(s).replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** The number with grouping separators. */
    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }

    /** A number given as text, formatted like formatNumber; text that is no number is kept. */
    public static String formatNumberString(String number) {
        try {
            return formatNumber(Long.parseLong(normalize(number)));
        } catch (NumberFormatException e) {
            return nullToEmpty(number);
        }
    }
}
