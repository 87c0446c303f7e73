package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;

import c.o.a.f_2;

import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.util.RoomTypeConverters;

/**
 * Room-backed ReaderSettingsDao. Reads always target the row with id 1, so settings are only found
 * when they are written with that id.
 */
public final class ReaderSettingsRoomDao extends ReaderSettingsDao {
    private final j_2 db;

    private final c_2<ReaderSettings> readerSettingsInsertionAdapter;

    private final b_2<ReaderSettings> readerSettingsUpdateAdapter;

    public ReaderSettingsRoomDao(j_2 __db) {
        this.db = __db;
        this.readerSettingsInsertionAdapter = new c_2<ReaderSettings>(__db) {
            @Override
            public String d() {
                // All eleven columns are written. A row that collides on a unique key is replaced,
                // not rejected.
                return "INSERT OR REPLACE INTO `ReaderSettings` (`id`,`lineSpacing`,`wordSpacing`,`topAndBottomSpacing`,`leftAndRightSpacing`,`textSize`,`textColor`,`backgroundColor`,`dialect`,`font`,`fontStyle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void g(f_2 statement,
                                         ReaderSettings value) {
                // Positions 1 to 11 follow the column list. Spacings and text size go through D.
                // Colours and the converted font go through the null check. Dialect and fontStyle
                // are stored as converter integers.
                statement.X(1, value.getId());
                statement.D(2, value.getLineSpacing());
                statement.D(3, value.getWordSpacing());
                statement.D(4, value.getTopAndBottomSpacing());
                statement.D(5, value.getLeftAndRightSpacing());
                statement.D(6, value.getTextSize());
                if (value.getTextColor() == null) {
                    statement.B(7);
                } else {
                    statement.q(7, value.getTextColor());
                }
                if (value.getBackgroundColor() == null) {
                    statement.B(8);
                } else {
                    statement.q(8, value.getBackgroundColor());
                }
                statement.X(9, RoomTypeConverters.fromDialect(value.getDialect()));
                final String _tmp;
                // fromFont may return null, so the null check applies to the converted value
                // rather than to the getter.
                _tmp = RoomTypeConverters.fromFont(value.getFont());
                if (_tmp == null) {
                    statement.B(10);
                } else {
                    statement.q(10, _tmp);
                }
                statement.X(11, RoomTypeConverters.fromFontStyle(value.getFontStyle()));
            }
        };
        this.readerSettingsUpdateAdapter = new b_2<ReaderSettings>(__db) {
            @Override
            public String d() {
                // The id is bound twice: as a SET value and as the WHERE key. If no row has that
                // id, the UPDATE changes nothing, and SQL raises no error for that.
                return "UPDATE OR ABORT `ReaderSettings` SET `id` = ?,`lineSpacing` = ?,`wordSpacing` = ?,`topAndBottomSpacing` = ?,`leftAndRightSpacing` = ?,`textSize` = ?,`textColor` = ?,`backgroundColor` = ?,`dialect` = ?,`font` = ?,`fontStyle` = ? WHERE `id` = ?";
            }
            @Override
            public void g(f_2 statement,
                                         ReaderSettings value) {
                statement.X(1, value.getId());
                statement.D(2, value.getLineSpacing());
                statement.D(3, value.getWordSpacing());
                statement.D(4, value.getTopAndBottomSpacing());
                statement.D(5, value.getLeftAndRightSpacing());
                statement.D(6, value.getTextSize());
                if (value.getTextColor() == null) {
                    statement.B(7);
                } else {
                    statement.q(7, value.getTextColor());
                }
                if (value.getBackgroundColor() == null) {
                    statement.B(8);
                } else {
                    statement.q(8, value.getBackgroundColor());
                }
                statement.X(9, RoomTypeConverters.fromDialect(value.getDialect()));
                final String _tmp;
                _tmp = RoomTypeConverters.fromFont(value.getFont());
                if (_tmp == null) {
                    statement.B(10);
                } else {
                    statement.q(10, _tmp);
                }
                statement.X(11, RoomTypeConverters.fromFontStyle(value.getFontStyle()));
                // Position 12 is the WHERE key. It reads the same getId as position 1, so this
                // update never changes a row's id.
                statement.X(12, value.getId());
            }
        };
    }

    @Override
    public void updateReaderSettings(ReaderSettings settings) {
        this.db.b();
        this.db.c();
        try {
            this.readerSettingsUpdateAdapter.h(settings);
            this.db.r();
        } finally {
            this.db.g();
        }
    }

    @Override
    public void insertReaderSettings(ReaderSettings settings) {
        this.db.b();
        this.db.c();
        try {
            this.readerSettingsInsertionAdapter.i(settings);
            this.db.r();
        } finally {
            this.db.g();
        }
    }

    @Override
    public void saveReaderSettings(ReaderSettings settings) {
        // super.saveReaderSettings runs between c() and r(). If it throws, r() is skipped and g()
        // still runs in finally.
        this.db.c();
        try {
            super.saveReaderSettings(settings);
            this.db.r();
        } finally {
            this.db.g();
        }
    }

    @Override
    public ReaderSettings getReaderSettings() {
        // The id is fixed inside the SQL, so the statement is created with zero parameters.
        final String _sql = "SELECT * FROM ReaderSettings WHERE id = 1";
        final m _statement = m.o(_sql, 0);
        this.db.b();
        final Cursor _cursor = androidx.room.s.c_2.b(this.db, _statement, false, null);
        try {
            final ReaderSettings _result;
            // When no row has id 1 the result is null, which ReaderSettingsRepository reports as
            // ErrorType.DATA.
            if (_cursor.moveToFirst()) {
                _result = readReaderSettings(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.Q();
        }
    }

    /**
     * Absent columns keep the constructor default. dialect, font and fontStyle are decoded with
     * the RoomTypeConverters inverses of the writers above, so both directions must change
     * together.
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
