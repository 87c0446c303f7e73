/*
 * Holds helpers the hand-written DAOs share. insert and delete run on the writable database of
 * Room's open helper, list and first run a query and map each row with a RowReader, and the column
 * readers look up columns by name.
 */
package com.lorleria.purebook.data.source.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain statements for the DAOs written without generated adapters: every value travels as a
 * bound parameter, writes replace rows on key conflicts.
 */
final class LocalTables {

    /**
     * Maps the row the cursor currently stands on; list moves the cursor, so a reader should only
     * read.
     */
    interface RowReader<T> {
        T read(Cursor cursor);
    }

    private LocalTables() {
    }

    static void insert(RoomDatabase db, String table, ContentValues values) {
        // CONFLICT_REPLACE deletes any row that clashes on a unique key or constraint, then
        // inserts the new one.
        db.getOpenHelper().getWritableDatabase().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    static void delete(RoomDatabase db, String table, String where, Object... args) {
        db.getOpenHelper().getWritableDatabase().delete(table, where, args);
    }

    static <T> List<T> list(RoomDatabase db, RowReader<T> reader, String sql, Object... args) {
        List<T> result = new ArrayList<>();
        // Try-with-resources closes the cursor even when the reader throws.
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
        }
        return result;
    }

    static <T> T first(RoomDatabase db, RowReader<T> reader, String sql, Object... args) {
        List<T> rows = list(db, reader, sql, args);
        // Runs the full query and keeps the first row; null when nothing matched.
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the query returned no such
        // column.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static int integer(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    static Integer nullableInteger(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first because getInt cannot tell a stored NULL from 0.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
