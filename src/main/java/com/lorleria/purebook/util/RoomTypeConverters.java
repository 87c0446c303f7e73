/*
 * Converts values to and from database columns in matched pairs, where each to-column method is
 * reversed by its partner. All enum pairs go through the shared ordinal and constant helpers, so a
 * null enum survives the round trip.
 */
package com.lorleria.purebook.util;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.ReaderSettings;

import java.io.File;
import java.util.Date;

/**
 * Column conversions for the Room DAOs. Dates are stored as epoch milliseconds; enums by ordinal,
 * with -1 for null (the DAOs bind enums without a null branch); a font as its path.
 */
public final class RoomTypeConverters {

    private RoomTypeConverters() {
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date timestampToDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    /**
     * Because ordinals are stored, reordering or inserting constants in an enum changes what
     * existing rows read back as.
     */
    public static int fromNovelType(Author.NovelType novelType) {
        return ordinal(novelType);
    }

    public static Author.NovelType toNovelType(int value) {
        return constant(Author.NovelType.values(), value);
    }

    public static int bookmarkTypeToInt(Bookmark.Type type) {
        return ordinal(type);
    }

    public static Bookmark.Type intToBookmarkType(int value) {
        return constant(Bookmark.Type.values(), value);
    }

    public static int fromDialect(ReaderSettings.Dialect dialect) {
        return ordinal(dialect);
    }

    public static ReaderSettings.Dialect toDialect(int value) {
        return constant(ReaderSettings.Dialect.values(), value);
    }

    public static int fromFontStyle(ReaderSettings.FontStyle fontStyle) {
        return ordinal(fontStyle);
    }

    public static ReaderSettings.FontStyle toFontStyle(int value) {
        return constant(ReaderSettings.FontStyle.values(), value);
    }

    public static String fromFont(File font) {
        return font == null ? null : font.getPath();
    }

    public static File toFont(String path) {
        return path == null ? null : new File(path);
    }

    /**
     * -1 can never collide with a real ordinal, since ordinals start at 0.
     */
    private static int ordinal(Enum<?> constant) {
        return constant == null ? -1 : constant.ordinal();
    }

    /**
     * A value outside 0..length-1, including the -1 written for null, reads back as null instead
     * of throwing. For a three-constant enum, both 3 and -1 give null.
     */
    private static <E> E constant(E[] values, int ordinal) {
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
