/*
 * Implements ReadTraceDao on Room for the ReadTraces table, which records each novel read with its
 * name, cover and read date. Inserts replace on a key clash, and deletes reuse one shared compiled
 * statement. The full list is read back newest first. A private converter maps each cursor row
 * back into a ReadTrace, turning the stored timestamp into a date through RoomTypeConverters.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.util.RoomTypeConverters;

import java.util.ArrayList;
import java.util.List;

public final class ReadTraceDaoImpl extends com.lorleria.purebook.data.source.local.ReadTraceDao {
  private final RoomDatabase __db;

  /**
   * Binds novelId, novelName, novelCover and the converted readDate at positions 1 to 4.
   */
  private final EntityInsertionAdapter<ReadTrace> __insertionAdapterOfReadTrace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReadTraces;

  public ReadTraceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadTrace = new EntityInsertionAdapter<ReadTrace>(__db) {
      @Override
      public String createQuery() {
        // When the new row clashes with a stored one on a unique key, the stored row is replaced,
        // so repeating a trace overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ReadTraces` (`novelId`,`novelName`,`novelCover`,`readDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadTrace value) {
        if (value.getNovelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNovelId());
        }
        if (value.getNovelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNovelName());
        }
        if (value.getNovelCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNovelCover());
        }
        // readDate is stored as a Long from RoomTypeConverters.dateToTimestamp. A null result is
        // written as SQL NULL.
        final Long _tmp = RoomTypeConverters.dateToTimestamp(value.getReadDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteReadTraces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReadTraces WHERE novelId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteReadTraces(final String novelId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in finally, after the transaction
    // ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadTraces.acquire();
    int _argIndex = 1;
    // A null novelId binds NULL and deletes no row.
    if (novelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, novelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReadTraces.release(_stmt);
    }
  }

  @Override
  public List<ReadTrace> getReadTraces() {
    // DESC puts the latest readDate first. SQLite sorts NULL as the smallest value, so rows
    // without a date come last.
    final String _sql = "SELECT * FROM ReadTraces ORDER BY readDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No rows gives an empty list, never null.
      final List<ReadTrace> _result = new ArrayList<ReadTrace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadTrace _item;
        _item = __entityCursorConverter_comLorleriaPurebookDataReadTrace(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertReadTrace(final ReadTrace readTrace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert skips setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfReadTrace.insert(readTrace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ReadTrace __entityCursorConverter_comLorleriaPurebookDataReadTrace(
      android.database.Cursor cursor) {
    final int _cursorIndexOfNovelId = cursor.getColumnIndex("novelId");
    final int _cursorIndexOfNovelName = cursor.getColumnIndex("novelName");
    final int _cursorIndexOfNovelCover = cursor.getColumnIndex("novelCover");
    final int _cursorIndexOfReadDate = cursor.getColumnIndex("readDate");
    final ReadTrace entity = new ReadTrace();
    if (_cursorIndexOfNovelId != -1) {
      entity.setNovelId(cursor.getString(_cursorIndexOfNovelId));
    }
    if (_cursorIndexOfNovelName != -1) {
      entity.setNovelName(cursor.getString(_cursorIndexOfNovelName));
    }
    if (_cursorIndexOfNovelCover != -1) {
      entity.setNovelCover(cursor.getString(_cursorIndexOfNovelCover));
    }
    // isNull is tested first so that a stored NULL reaches timestampToDate as null instead of
    // being read as a long.
    if (_cursorIndexOfReadDate != -1) {
      entity.setReadDate(RoomTypeConverters.timestampToDate(cursor.isNull(_cursorIndexOfReadDate) ? null
          : Long.valueOf(cursor.getLong(_cursorIndexOfReadDate))));
    }
    return entity;
  }
}
