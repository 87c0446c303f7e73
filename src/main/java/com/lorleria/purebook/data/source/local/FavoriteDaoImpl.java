/*
 * Maps Favorite and FavoriteCategory objects to rows of the Favorites and FavoriteCategories
 * tables of a RoomDatabase, and maps rows back to objects. The constructor builds every statement
 * once: two insert adapters, a delete-by-novelId adapter and two shared delete-all statements. The
 * public methods then run those statements. Writes bind object fields to numbered placeholders.
 * Reads take a pooled RoomSQLiteQuery and run it through DBUtil.query. Each row is turned into an
 * object by toFavorite or toFavoriteCategory, and then the cursor is closed and the query
 * released. Dates cross the boundary as long timestamps through RoomTypeConverters.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.util.RoomTypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Favorites and FavoriteCategories tables. Each write runs between __db.beginTransaction()
 * and __db.endTransaction(). endTransaction() sits in a finally block, so it runs whether or not the write throws, and setTransactionSuccessful()
 * is reached only when the write did not throw.
 */
public final class FavoriteDaoImpl extends WorkDao {
  /**
   * Database that every adapter and statement below is bound to; it also opens and closes each
   * transaction.
   */
  private final RoomDatabase __db;

  /**
   * Compiled insert for Favorites, reused for single objects and for lists.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final EntityInsertionAdapter<FavoriteCategory> __insertionAdapterOfFavoriteCategory;

  /**
   * Deletes a Favorite by its novelId alone; no other field of the object is read.
   */
  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  /**
   * Reusable statements that empty a whole table: acquire() hands one out and release() gives it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavorites;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

  /**
   * Builds the statements only; no SQL runs until one of the methods below uses them.
   */
  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing row's primary key or unique constraint, SQLite removes the
        // old row and writes this one, so inserting a Favorite again overwrites it instead of
        // failing. The twenty columns here must stay in the same order as the indices used in
        // bind(), or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Favorites` (`novelId`,`categoryId`,`category`,`novelName`,`novelCover`,`novelBriefIntro`,`novelIntro`,`novelCategory`,`novelProgress`,`novelSize`,`authorId`,`authorName`,`favoriteDate`,`chapterCount`,`lastChapterName`,`lastChapterDate`,`lastChapterNumber`,`vipChapterStartingNumber`,`tags`,`renewStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        if (value.getNovelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNovelId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getNovelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNovelName());
        }
        if (value.getNovelCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNovelCover());
        }
        if (value.getNovelBriefIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNovelBriefIntro());
        }
        if (value.getNovelIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNovelIntro());
        }
        if (value.getNovelCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNovelCategory());
        }
        // novelProgress, chapterCount, vipChapterStartingNumber and renewStatus are bound directly
        // with bindLong, with no null branch.
        stmt.bindLong(9, value.getNovelProgress());
        if (value.getNovelSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNovelSize());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthorId());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthorName());
        }
        // favoriteDate is stored as a long timestamp. A null converter result leaves the column
        // NULL, and toFavorite later hands that back to timestampToDate as null.
        final Long _tmp = RoomTypeConverters.dateToTimestamp(value.getFavoriteDate());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        stmt.bindLong(14, value.getChapterCount());
        if (value.getLastChapterName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastChapterName());
        }
        final Long _tmp_1 = RoomTypeConverters.dateToTimestamp(value.getLastChapterDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        if (value.getLastChapterNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastChapterNumber());
        }
        stmt.bindLong(18, value.getVipChapterStartingNumber());
        if (value.getTags() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTags());
        }
        stmt.bindLong(20, value.getRenewStatus());
      }
    };
    this.__insertionAdapterOfFavoriteCategory = new EntityInsertionAdapter<FavoriteCategory>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as Favorites. sort (3) is always bound with bindLong; the other
        // three take bindNull(i) when null.
        return "INSERT OR REPLACE INTO `FavoriteCategories` (`categoryId`,`category`,`sort`,`code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteCategory value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getSort());
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // A null novelId binds NULL, and novelId = NULL is never true in SQL, so such a Favorite
        // deletes no row.
        return "DELETE FROM `Favorites` WHERE `novelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        if (value.getNovelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNovelId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed; the same holds for the categories
        // statement below.
        final String _query = "DELETE FROM Favorites";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteCategories";
        return _query;
      }
    };
  }

  @Override
  public void insertFavorite(final Favorite value) {
    // Room's check against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single row; the replace-on-conflict rule of createQuery applies.
      __insertionAdapterOfFavorite.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavorite(final Favorite value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds novelId and runs the DELETE; a Favorite with no matching row changes
      // nothing.
      __deletionAdapterOfFavorite.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This method has no body of its own: every write the parent method makes happens between this
   * beginTransaction() and endTransaction().
   */
  @Override
  public void saveFavorites(final List<Favorite> favorites) {
    __db.beginTransaction();
    try {
      super.saveFavorites(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFavorites() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and passed back to release() in the finally block after endTransaction(), so
    // that happens even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavorites.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFavorites.release(_stmt);
    }
  }

  @Override
  public void insertCategory(final FavoriteCategory value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteCategory.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategories(final List<FavoriteCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one insert() call inside a single beginTransaction()/endTransaction() bracket, not one bracket
      // per item.
      __insertionAdapterOfFavoriteCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategories.release(_stmt);
    }
  }

  @Override
  public void insertFavorites(final List<Favorite> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any item throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
      // the table is left as it was before the call.
      __insertionAdapterOfFavorite.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Favorite getFavorite(final String novelId) {
    // Reads at most one Favorite, because only the first row of the result is mapped.
    final String _sql = "SELECT * FROM Favorites WHERE novelId = ?";
    // Takes a pooled query object sized for one argument. release() in the finally block returns
    // it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null novelId binds NULL, which matches no row, so the method then returns null.
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return toFavorite(_cursor);
      } else {
        // No matching row gives null, not an empty Favorite.
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Favorite> getFavoritesByCategoryIds(final List<String> categoryIds) {
    // The IN list is built at call time because the number of ids is only known then. Example: ids
    // a, b, c give SELECT * FROM Favorites WHERE categoryId IN (?,?,?), with a, b and c bound to
    // 1, 2 and 3.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Favorites WHERE categoryId IN (");
    // A null list throws here at size(). An empty list gives IN (), which SQLite accepts and which
    // matches no row, so the result is empty.
    final int _inputSize = categoryIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order starting at 1, matching the placeholders. A null entry binds NULL and
    // matches nothing; a duplicate id only repeats a value inside the IN list.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity comes from the row count, so the list need not grow while rows are added.
      final List<Favorite> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Favorite _item_1 = toFavorite(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteCategory> getAllCategories() {
    // No ORDER BY, so the sort column is not applied here; rows come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM FavoriteCategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavoriteCategory> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteCategory _item = toFavoriteCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps only the row the cursor is on and never moves the cursor, so callers position it first.
   * getColumnIndex gives -1 for a column absent from the result, and the matching field then keeps
   * the default of a new Favorite.
   */
  private Favorite toFavorite(final Cursor cursor) {
    final int _cursorIndexOfNovelId = cursor.getColumnIndex("novelId");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfNovelName = cursor.getColumnIndex("novelName");
    final int _cursorIndexOfNovelCover = cursor.getColumnIndex("novelCover");
    final int _cursorIndexOfNovelBriefIntro = cursor.getColumnIndex("novelBriefIntro");
    final int _cursorIndexOfNovelIntro = cursor.getColumnIndex("novelIntro");
    final int _cursorIndexOfNovelCategory = cursor.getColumnIndex("novelCategory");
    final int _cursorIndexOfNovelProgress = cursor.getColumnIndex("novelProgress");
    final int _cursorIndexOfNovelSize = cursor.getColumnIndex("novelSize");
    final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
    final int _cursorIndexOfAuthorName = cursor.getColumnIndex("authorName");
    final int _cursorIndexOfFavoriteDate = cursor.getColumnIndex("favoriteDate");
    final int _cursorIndexOfChapterCount = cursor.getColumnIndex("chapterCount");
    final int _cursorIndexOfLastChapterName = cursor.getColumnIndex("lastChapterName");
    final int _cursorIndexOfLastChapterDate = cursor.getColumnIndex("lastChapterDate");
    final int _cursorIndexOfLastChapterNumber = cursor.getColumnIndex("lastChapterNumber");
    final int _cursorIndexOfVipChapterStartingNumber = cursor.getColumnIndex("vipChapterStartingNumber");
    final int _cursorIndexOfTags = cursor.getColumnIndex("tags");
    final int _cursorIndexOfRenewStatus = cursor.getColumnIndex("renewStatus");
    final Favorite _result = new Favorite();
    if (_cursorIndexOfNovelId != -1) {
      _result.setNovelId(cursor.getString(_cursorIndexOfNovelId));
    }
    if (_cursorIndexOfCategoryId != -1) {
      _result.setCategoryId(cursor.getString(_cursorIndexOfCategoryId));
    }
    if (_cursorIndexOfCategory != -1) {
      _result.setCategory(cursor.getString(_cursorIndexOfCategory));
    }
    if (_cursorIndexOfNovelName != -1) {
      _result.setNovelName(cursor.getString(_cursorIndexOfNovelName));
    }
    if (_cursorIndexOfNovelCover != -1) {
      _result.setNovelCover(cursor.getString(_cursorIndexOfNovelCover));
    }
    if (_cursorIndexOfNovelBriefIntro != -1) {
      _result.setNovelBriefIntro(cursor.getString(_cursorIndexOfNovelBriefIntro));
    }
    if (_cursorIndexOfNovelIntro != -1) {
      _result.setNovelIntro(cursor.getString(_cursorIndexOfNovelIntro));
    }
    if (_cursorIndexOfNovelCategory != -1) {
      _result.setNovelCategory(cursor.getString(_cursorIndexOfNovelCategory));
    }
    if (_cursorIndexOfNovelProgress != -1) {
      _result.setNovelProgress(cursor.getInt(_cursorIndexOfNovelProgress));
    }
    if (_cursorIndexOfNovelSize != -1) {
      _result.setNovelSize(cursor.getString(_cursorIndexOfNovelSize));
    }
    if (_cursorIndexOfAuthorId != -1) {
      _result.setAuthorId(cursor.getString(_cursorIndexOfAuthorId));
    }
    if (_cursorIndexOfAuthorName != -1) {
      _result.setAuthorName(cursor.getString(_cursorIndexOfAuthorName));
    }
    if (_cursorIndexOfFavoriteDate != -1) {
      final Long _tmp;
      // getLong alone cannot tell NULL from 0, so isNull is checked first, and a NULL column
      // reaches timestampToDate as a null timestamp.
      if (cursor.isNull(_cursorIndexOfFavoriteDate)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfFavoriteDate);
      }
      _result.setFavoriteDate(RoomTypeConverters.timestampToDate(_tmp));
    }
    if (_cursorIndexOfChapterCount != -1) {
      _result.setChapterCount(cursor.getInt(_cursorIndexOfChapterCount));
    }
    if (_cursorIndexOfLastChapterName != -1) {
      _result.setLastChapterName(cursor.getString(_cursorIndexOfLastChapterName));
    }
    if (_cursorIndexOfLastChapterDate != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfLastChapterDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfLastChapterDate);
      }
      _result.setLastChapterDate(RoomTypeConverters.timestampToDate(_tmp_1));
    }
    if (_cursorIndexOfLastChapterNumber != -1) {
      _result.setLastChapterNumber(cursor.getString(_cursorIndexOfLastChapterNumber));
    }
    if (_cursorIndexOfVipChapterStartingNumber != -1) {
      _result.setVipChapterStartingNumber(cursor.getInt(_cursorIndexOfVipChapterStartingNumber));
    }
    if (_cursorIndexOfTags != -1) {
      _result.setTags(cursor.getString(_cursorIndexOfTags));
    }
    if (_cursorIndexOfRenewStatus != -1) {
      _result.setRenewStatus(cursor.getInt(_cursorIndexOfRenewStatus));
    }
    return _result;
  }

  /**
   * Same mapping as toFavorite for the four category columns; a missing column leaves that field
   * at the new object's default.
   */
  private FavoriteCategory toFavoriteCategory(final Cursor cursor) {
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final FavoriteCategory _result = new FavoriteCategory();
    if (_cursorIndexOfCategoryId != -1) {
      _result.setCategoryId(cursor.getString(_cursorIndexOfCategoryId));
    }
    if (_cursorIndexOfCategory != -1) {
      _result.setCategory(cursor.getString(_cursorIndexOfCategory));
    }
    if (_cursorIndexOfSort != -1) {
      _result.setSort(cursor.getInt(_cursorIndexOfSort));
    }
    if (_cursorIndexOfCode != -1) {
      _result.setCode(cursor.getString(_cursorIndexOfCode));
    }
    return _result;
  }
}
