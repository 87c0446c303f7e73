/*
 * Maps Bookmark objects to and from the Bookmarks table of a Room database. The constructor builds
 * one insertion adapter and three shared delete statements, and every later call reuses them. Each
 * write runs inside its own transaction. Each read binds its arguments, runs a query and turns
 * every row into a Bookmark through one shared row reader. Rows with auto = 1 and rows with auto =
 * 0 are read and deleted by separate methods. Every method except replaceAllBookmarks first
 * asserts it is not on the main thread.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.util.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookmarkDaoImpl extends BookmarkDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
  /**
   * Each shared statement compiles its SQL once and hands out the same statement between acquire
   * and release, so every caller must release it in a finally block or later callers cannot reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarksByNovel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmarks;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bookmark whose id was never set gets its key
        // from the database rather than being stored as 0. With OR REPLACE, an insert that clashes
        // with an existing row on a unique column overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Bookmarks` (`id`,`novelId`,`markDate`,`chapterNumber`,`chapterName`,`pagePosition`,`scrollY`,`positionPreview`,`auto`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Bind indexes 1 to 10 follow the column list in createQuery, so reordering those columns
        // means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Each nullable value is checked so that null is stored as SQL NULL.
        if (value.getNovelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNovelId());
        }
        // When the converter returns null, as this check allows, column 3 is stored as NULL.
        final Long _tmp = RoomTypeConverters.dateToTimestamp(value.getMarkDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getChapterNumber());
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        stmt.bindLong(6, value.getPagePosition());
        stmt.bindLong(7, value.getScrollY());
        if (value.getPositionPreview() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPositionPreview());
        }
        // auto is stored as 1 or 0, and the row reader maps any nonzero value back to true.
        final int _tmp_1 = value.isAuto() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // type is stored as the int from bookmarkTypeToInt and read back through
        // intToBookmarkType, so the two converters must stay inverse.
        stmt.bindLong(10, RoomTypeConverters.bookmarkTypeToInt(value.getType()));
      }
    };
    this.__preparedStmtOfDeleteBookmarksByNovel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the novel's auto = 1 rows and leaves its auto = 0 bookmarks in place.
        final String _query = "DELETE FROM Bookmarks WHERE novelId = ? AND auto = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches both the novel and the exact pagePosition, and only auto = 0 rows, so an auto
        // row at the same position survives.
        final String _query = "DELETE FROM Bookmarks WHERE novelId = ? AND pagePosition = ? AND auto = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBookmarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Bookmarks";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmark(final Bookmark bookmark) {
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookmarks(final List<Bookmark> bookmarks) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if any single insert throws, none of the
      // list is kept.
      __insertionAdapterOfBookmark.insert(bookmarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllBookmarks(final List<Bookmark> bookmarks) {
    // Wraps the base class method in one transaction, so every statement it runs commits together,
    // or none does if it throws.
    __db.beginTransaction();
    try {
      super.replaceAllBookmarks(bookmarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookmarksByNovel(final String novelId) {
    __db.assertNotMainThread();
    // The statement is acquired before binding and released in finally after endTransaction, so it
    // returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmarksByNovel.acquire();
    // A null novelId binds NULL, and novelId = NULL is never true in SQL, so a null id deletes
    // nothing.
    if (novelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, novelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmarksByNovel.release(_stmt);
    }
  }

  @Override
  public void deleteBookmark(final String novelId, final int pagePosition) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
    if (novelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, novelId);
    }
    _stmt.bindLong(2, pagePosition);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmark.release(_stmt);
    }
  }

  @Override
  public void deleteAllBookmarks() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmarks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBookmarks.release(_stmt);
    }
  }

  @Override
  public List<Bookmark> getAllBookmarks() {
    final String _sql = "SELECT * FROM Bookmarks";
    // The query takes no arguments. The pooled query object is released in finally, together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list from the row count avoids regrowth. An empty table yields an empty list,
      // never null.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = __readBookmark_2(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookmark getBookmark(final String novelId) {
    // Only the first matching auto = 1 row is mapped; when no row matches, the method returns
    // null.
    final String _sql = "SELECT * FROM Bookmarks WHERE novelId = ? AND auto = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Bookmark _result;
      if(_cursor.moveToFirst()) {
        _result = __readBookmark_2(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookmark getBookmarkAt(final String novelId, final int pagePosition) {
    // Returns null when no auto = 0 bookmark sits at exactly that position of the novel.
    final String _sql = "SELECT * FROM Bookmarks WHERE novelId = ? AND pagePosition = ? AND auto = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pagePosition);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Bookmark _result;
      if(_cursor.moveToFirst()) {
        _result = __readBookmark_2(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bookmark> getBookmarksByNovel(final String novelId) {
    // Lists only the novel's auto = 0 rows, giving an empty list when there are none or when
    // novelId is null.
    final String _sql = "SELECT * FROM Bookmarks WHERE novelId = ? AND auto = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = __readBookmark_2(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a Bookmark from the cursor's current row by column name, so it serves any SELECT that
   * returns these columns. A column missing from the result has index -1, and that field keeps the
   * value new Bookmark() gave it. Column indices are looked up again for every row.
   */
  private Bookmark __readBookmark_2(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfNovelId = _cursor.getColumnIndex("novelId");
    final int _cursorIndexOfMarkDate = _cursor.getColumnIndex("markDate");
    final int _cursorIndexOfChapterNumber = _cursor.getColumnIndex("chapterNumber");
    final int _cursorIndexOfChapterName = _cursor.getColumnIndex("chapterName");
    final int _cursorIndexOfPagePosition = _cursor.getColumnIndex("pagePosition");
    final int _cursorIndexOfScrollY = _cursor.getColumnIndex("scrollY");
    final int _cursorIndexOfPositionPreview = _cursor.getColumnIndex("positionPreview");
    final int _cursorIndexOfAuto = _cursor.getColumnIndex("auto");
    final int _cursorIndexOfType = _cursor.getColumnIndex("type");
    final Bookmark _item;
    _item = new Bookmark();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = _cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfNovelId != -1) {
      final String _tmpNovelId;
      _tmpNovelId = _cursor.getString(_cursorIndexOfNovelId);
      _item.setNovelId(_tmpNovelId);
    }
    if (_cursorIndexOfMarkDate != -1) {
      final Long _tmp;
      // isNull is checked first because getLong cannot report NULL, so a missing date stays a null
      // Date instead of becoming a number.
      if (_cursor.isNull(_cursorIndexOfMarkDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfMarkDate);
      }
      final Date _tmpMarkDate;
      _tmpMarkDate = RoomTypeConverters.timestampToDate(_tmp);
      _item.setMarkDate(_tmpMarkDate);
    }
    if (_cursorIndexOfChapterNumber != -1) {
      final int _tmpChapterNumber;
      _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
      _item.setChapterNumber(_tmpChapterNumber);
    }
    if (_cursorIndexOfChapterName != -1) {
      final String _tmpChapterName;
      _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
      _item.setChapterName(_tmpChapterName);
    }
    if (_cursorIndexOfPagePosition != -1) {
      final int _tmpPagePosition;
      _tmpPagePosition = _cursor.getInt(_cursorIndexOfPagePosition);
      _item.setPagePosition(_tmpPagePosition);
    }
    if (_cursorIndexOfScrollY != -1) {
      final int _tmpScrollY;
      _tmpScrollY = _cursor.getInt(_cursorIndexOfScrollY);
      _item.setScrollY(_tmpScrollY);
    }
    if (_cursorIndexOfPositionPreview != -1) {
      final String _tmpPositionPreview;
      _tmpPositionPreview = _cursor.getString(_cursorIndexOfPositionPreview);
      _item.setPositionPreview(_tmpPositionPreview);
    }
    if (_cursorIndexOfAuto != -1) {
      final boolean _tmpAuto;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
      // Any nonzero stored value reads as true: for example, 1 gives true and 0 gives false.
      _tmpAuto = _tmp_1 != 0;
      _item.setAuto(_tmpAuto);
    }
    if (_cursorIndexOfType != -1) {
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfType);
      _item.setType(RoomTypeConverters.intToBookmarkType(_tmp_2));
    }
    return _item;
  }
}
