/*
 * Stores the reader's display settings in one SQLite table through Room, reading only the row with
 * id 1. An insert adapter writes whole rows with INSERT OR REPLACE, and an update adapter rewrites
 * a row matched by its id. saveReaderSettings wraps the inherited save steps in one transaction.
 * getReaderSettings returns that row mapped by readReaderSettings, or null when it is absent.
 * Dialect, font and font style pass through RoomTypeConverters on the way in and out.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.util.RoomTypeConverters;

public final class ReaderSettingsRoomDao extends ReaderSettingsDao {
    private final RoomDatabase db;

    /**
     * Writes a full settings row and replaces any row that conflicts on a unique key.
     */
    private final EntityInsertionAdapter<ReaderSettings> readerSettingsInsertionAdapter;

    /**
     * Rewrites an existing row located by id; it never creates one.
     */
    private final EntityDeletionOrUpdateAdapter<ReaderSettings> readerSettingsUpdateAdapter;

    public ReaderSettingsRoomDao(RoomDatabase __db) {
        this.db = __db;
        this.readerSettingsInsertionAdapter = new EntityInsertionAdapter<ReaderSettings>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ReaderSettings` (`id`,`lineSpacing`,`wordSpacing`,`topAndBottomSpacing`,`leftAndRightSpacing`,`textSize`,`textColor`,`backgroundColor`,`dialect`,`font`,`fontStyle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement,
                                         ReaderSettings value) {
                // Positions 1 to 11 follow the column order in the query text; the five spacing
                // and size floats are widened to double for binding.
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getLineSpacing());
                statement.bindDouble(3, value.getWordSpacing());
                statement.bindDouble(4, value.getTopAndBottomSpacing());
                statement.bindDouble(5, value.getLeftAndRightSpacing());
                statement.bindDouble(6, value.getTextSize());
                if (value.getTextColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTextColor());
                }
                if (value.getBackgroundColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getBackgroundColor());
                }
                statement.bindLong(9, RoomTypeConverters.fromDialect(value.getDialect()));
                final String _tmp;
                // The font converts to a string that may be null, which is then stored as SQL
                // NULL; dialect and font style convert to integers.
                _tmp = RoomTypeConverters.fromFont(value.getFont());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                statement.bindLong(11, RoomTypeConverters.fromFontStyle(value.getFontStyle()));
            }
        };
        this.readerSettingsUpdateAdapter = new EntityDeletionOrUpdateAdapter<ReaderSettings>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement and throw instead of
                // replacing another row.
                return "UPDATE OR ABORT `ReaderSettings` SET `id` = ?,`lineSpacing` = ?,`wordSpacing` = ?,`topAndBottomSpacing` = ?,`leftAndRightSpacing` = ?,`textSize` = ?,`textColor` = ?,`backgroundColor` = ?,`dialect` = ?,`font` = ?,`fontStyle` = ? WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement,
                                         ReaderSettings value) {
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getLineSpacing());
                statement.bindDouble(3, value.getWordSpacing());
                statement.bindDouble(4, value.getTopAndBottomSpacing());
                statement.bindDouble(5, value.getLeftAndRightSpacing());
                statement.bindDouble(6, value.getTextSize());
                if (value.getTextColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTextColor());
                }
                if (value.getBackgroundColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getBackgroundColor());
                }
                statement.bindLong(9, RoomTypeConverters.fromDialect(value.getDialect()));
                final String _tmp;
                _tmp = RoomTypeConverters.fromFont(value.getFont());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                statement.bindLong(11, RoomTypeConverters.fromFontStyle(value.getFontStyle()));
                // The twelfth binding fills the WHERE clause with the same id that SET writes, so
                // the id itself never changes; if no row has this id, nothing is updated and
                // nothing is inserted.
                statement.bindLong(12, value.getId());
            }
        };
    }

    @Override
    public void updateReaderSettings(ReaderSettings settings) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle binds the settings into the update statement and runs it inside the
            // surrounding transaction.
            this.readerSettingsUpdateAdapter.handle(settings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertReaderSettings(ReaderSettings settings) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.readerSettingsInsertionAdapter.insert(settings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void saveReaderSettings(ReaderSettings settings) {
        // super.saveReaderSettings runs between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped and endTransaction()
        // still runs in finally.
        this.db.beginTransaction();
        try {
            // Write methods of this class called by the inherited save open nested transactions
            // inside this one, so they commit or roll back together.
            super.saveReaderSettings(settings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public ReaderSettings getReaderSettings() {
        // The id is fixed at 1, so a row saved under any other id is never returned here.
        final String _sql = "SELECT * FROM ReaderSettings WHERE id = 1";
        // Zero arguments, since the id is part of the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final ReaderSettings _result;
            // An empty result gives null, which ReaderSettingsRepository reports as a data error.
            if (_cursor.moveToFirst()) {
                _result = readReaderSettings(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each field is set only when its column is present; a float written with bindDouble widens
     * exactly and getFloat narrows it back, so, for example, a stored 1.5 reads back as 1.5.
     */
    private ReaderSettings readReaderSettings(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfLineSpacing = cursor.getColumnIndex("lineSpacing");
        final int _cursorIndexOfWordSpacing = cursor.getColumnIndex("wordSpacing");
        final int _cursorIndexOfTopAndBottomSpacing = cursor.getColumnIndex("topAndBottomSpacing");
        final int _cursorIndexOfLeftAndRightSpacing = cursor.getColumnIndex("leftAndRightSpacing");
        final int _cursorIndexOfTextSize = cursor.getColumnIndex("textSize");
        final int _cursorIndexOfTextColor = cursor.getColumnIndex("textColor");
        final int _cursorIndexOfBackgroundColor = cursor.getColumnIndex("backgroundColor");
        final int _cursorIndexOfDialect = cursor.getColumnIndex("dialect");
        final int _cursorIndexOfFont = cursor.getColumnIndex("font");
        final int _cursorIndexOfFontStyle = cursor.getColumnIndex("fontStyle");
        final ReaderSettings _item = new ReaderSettings();
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfLineSpacing != -1) {
            final float _tmpLineSpacing;
            _tmpLineSpacing = cursor.getFloat(_cursorIndexOfLineSpacing);
            _item.setLineSpacing(_tmpLineSpacing);
        }
        if (_cursorIndexOfWordSpacing != -1) {
            final float _tmpWordSpacing;
            _tmpWordSpacing = cursor.getFloat(_cursorIndexOfWordSpacing);
            _item.setWordSpacing(_tmpWordSpacing);
        }
        if (_cursorIndexOfTopAndBottomSpacing != -1) {
            final float _tmpTopAndBottomSpacing;
            _tmpTopAndBottomSpacing = cursor.getFloat(_cursorIndexOfTopAndBottomSpacing);
            _item.setTopAndBottomSpacing(_tmpTopAndBottomSpacing);
        }
        if (_cursorIndexOfLeftAndRightSpacing != -1) {
            final float _tmpLeftAndRightSpacing;
            _tmpLeftAndRightSpacing = cursor.getFloat(_cursorIndexOfLeftAndRightSpacing);
            _item.setLeftAndRightSpacing(_tmpLeftAndRightSpacing);
        }
        if (_cursorIndexOfTextSize != -1) {
            final float _tmpTextSize;
            _tmpTextSize = cursor.getFloat(_cursorIndexOfTextSize);
            _item.setTextSize(_tmpTextSize);
        }
        if (_cursorIndexOfTextColor != -1) {
            final String _tmpTextColor;
            _tmpTextColor = cursor.getString(_cursorIndexOfTextColor);
            _item.setTextColor(_tmpTextColor);
        }
        if (_cursorIndexOfBackgroundColor != -1) {
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = cursor.getString(_cursorIndexOfBackgroundColor);
            _item.setBackgroundColor(_tmpBackgroundColor);
        }
        if (_cursorIndexOfDialect != -1) {
            final int _tmpDialect;
            _tmpDialect = cursor.getInt(_cursorIndexOfDialect);
            _item.setDialect(RoomTypeConverters.toDialect(_tmpDialect));
        }
        if (_cursorIndexOfFont != -1) {
            final String _tmpFont;
            _tmpFont = cursor.getString(_cursorIndexOfFont);
            // A NULL font column reaches toFont as null, matching the null that fromFont can
            // produce on write.
            _item.setFont(RoomTypeConverters.toFont(_tmpFont));
        }
        if (_cursorIndexOfFontStyle != -1) {
            final int _tmpFontStyle;
            _tmpFontStyle = cursor.getInt(_cursorIndexOfFontStyle);
            _item.setFontStyle(RoomTypeConverters.toFontStyle(_tmpFontStyle));
        }
        return _item;
    }
}
