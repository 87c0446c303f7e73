/*
 * Reads and writes the SearchTraces table of a Room database and runs substring searches over the
 * Favorites and Authors tables. The constructor builds one insertion adapter and one shared delete
 * statement, and every later call reuses them. Each write runs in its own transaction. Each query
 * binds its argument, walks the cursor and maps every row through a private reader that looks up
 * columns by name and skips any column the result lacks. All five public methods assert they are
 * not on the main thread.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.util.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchDaoImpl extends SearchTraceDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SearchTrace> __insertionAdapterOfSearchTrace;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchTraces;

  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTrace = new EntityInsertionAdapter<SearchTrace>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique column
        // overwrite that row instead of failing. The values bind in the order contentHash,
        // content, searchDate.
        return "INSERT OR REPLACE INTO `SearchTraces` (`contentHash`,`content`,`searchDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTrace value) {
        // A null hash or content is stored as SQL NULL rather than passed to bindString.
        if (value.getContentHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentHash());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // The date goes through the converter to a Long. A null result, which the check allows, is
        // stored as NULL.
        final Long _tmp = RoomTypeConverters.dateToTimestamp(value.getSearchDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllSearchTraces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchTraces";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchTrace(final SearchTrace searchTrace) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchTrace.insert(searchTrace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSearchTraces() {
    __db.assertNotMainThread();
    // The shared statement is released in finally after endTransaction, so it is returned for
    // reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearchTraces.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSearchTraces.release(_stmt);
    }
  }

  @Override
  public List<SearchTrace> getSearchTraces() {
    // Newest first. SQLite sorts NULL below every value, so rows with no searchDate come last in
    // descending order.
    final String _sql = "SELECT * FROM SearchTraces ORDER BY searchDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing from the row count avoids regrowth. No rows yields an empty list, never null.
      final List<SearchTrace> _result = new ArrayList<SearchTrace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchTrace _item;
        _item = __readSearchTrace_1(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Favorite> getFavorites(final String subStr) {
    // The argument is wrapped in % on both sides, so it matches anywhere in novelName. For
    // example, "moon" gives the pattern %moon%, which matches "Blue Moon Inn" because SQLite LIKE
    // ignores ASCII case by default. A null argument makes the whole pattern NULL, so no rows
    // match. Any % or _ inside the argument acts as a wildcard too.
    final String _sql = "SELECT * FROM Favorites WHERE novelName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subStr);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        // Each row becomes a Favorite through the shared reader, so the SELECT * column set
        // decides which fields get filled.
        _item = __readFavorite_2(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Author> getAuthorsByReader(final String subStr) {
    // The same substring match as getFavorites, applied to authorName in the Authors table; a null
    // argument again returns no rows.
    final String _sql = "SELECT * FROM Authors WHERE authorName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subStr);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Author> _result = new ArrayList<Author>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Author _item;
        _item = __readAuthor_2(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SearchTrace is built through its two-argument constructor, so content and date are gathered
   * first, each null when its column is missing. The hash is set afterwards through its setter.
   */
  private SearchTrace __readSearchTrace_1(final Cursor _cursor) {
    final int _cursorIndexOfContentHash = _cursor.getColumnIndex("contentHash");
    final int _cursorIndexOfContent = _cursor.getColumnIndex("content");
    final int _cursorIndexOfSearchDate = _cursor.getColumnIndex("searchDate");
    final String _tmpContent;
    if (_cursorIndexOfContent != -1) {
      _tmpContent = _cursor.getString(_cursorIndexOfContent);
    } else {
      _tmpContent = null;
    }
    final Date _tmpSearchDate;
    if (_cursorIndexOfSearchDate != -1) {
      final Long _tmp;
      // isNull is checked before getLong so that a NULL searchDate becomes a null Date rather than
      // a number.
      if (_cursor.isNull(_cursorIndexOfSearchDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfSearchDate);
      }
      _tmpSearchDate = RoomTypeConverters.timestampToDate(_tmp);
    } else {
      _tmpSearchDate = null;
    }
    final SearchTrace _result = new SearchTrace(_tmpContent,_tmpSearchDate);
    if (_cursorIndexOfContentHash != -1) {
      final String _tmpContentHash;
      _tmpContentHash = _cursor.getString(_cursorIndexOfContentHash);
      _result.setContentHash(_tmpContentHash);
    }
    return _result;
  }

  /**
   * Maps one Favorites row by column name. Any column absent from the result leaves that field at
   * the value new Favorite() gave it. Indices are looked up again on every call, once per row.
   */
  private Favorite __readFavorite_2(final Cursor _cursor) {
    final int _cursorIndexOfNovelId = _cursor.getColumnIndex("novelId");
    final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfCategory = _cursor.getColumnIndex("category");
    final int _cursorIndexOfNovelName = _cursor.getColumnIndex("novelName");
    final int _cursorIndexOfNovelCover = _cursor.getColumnIndex("novelCover");
    final int _cursorIndexOfNovelBriefIntro = _cursor.getColumnIndex("novelBriefIntro");
    final int _cursorIndexOfNovelIntro = _cursor.getColumnIndex("novelIntro");
    final int _cursorIndexOfNovelCategory = _cursor.getColumnIndex("novelCategory");
    final int _cursorIndexOfNovelProgress = _cursor.getColumnIndex("novelProgress");
    final int _cursorIndexOfNovelSize = _cursor.getColumnIndex("novelSize");
    final int _cursorIndexOfAuthorId = _cursor.getColumnIndex("authorId");
    final int _cursorIndexOfAuthorName = _cursor.getColumnIndex("authorName");
    final int _cursorIndexOfFavoriteDate = _cursor.getColumnIndex("favoriteDate");
    final int _cursorIndexOfChapterCount = _cursor.getColumnIndex("chapterCount");
    final int _cursorIndexOfLastChapterName = _cursor.getColumnIndex("lastChapterName");
    final int _cursorIndexOfLastChapterDate = _cursor.getColumnIndex("lastChapterDate");
    final int _cursorIndexOfLastChapterNumber = _cursor.getColumnIndex("lastChapterNumber");
    final int _cursorIndexOfVipChapterStartingNumber = _cursor.getColumnIndex("vipChapterStartingNumber");
    final int _cursorIndexOfTags = _cursor.getColumnIndex("tags");
    final int _cursorIndexOfRenewStatus = _cursor.getColumnIndex("renewStatus");
    final Favorite _item;
    _item = new Favorite();
    if (_cursorIndexOfNovelId != -1) {
      final String _tmpNovelId;
      _tmpNovelId = _cursor.getString(_cursorIndexOfNovelId);
      _item.setNovelId(_tmpNovelId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final String _tmpCategoryId;
      _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
      _item.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
      _item.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfNovelName != -1) {
      final String _tmpNovelName;
      _tmpNovelName = _cursor.getString(_cursorIndexOfNovelName);
      _item.setNovelName(_tmpNovelName);
    }
    if (_cursorIndexOfNovelCover != -1) {
      final String _tmpNovelCover;
      _tmpNovelCover = _cursor.getString(_cursorIndexOfNovelCover);
      _item.setNovelCover(_tmpNovelCover);
    }
    if (_cursorIndexOfNovelBriefIntro != -1) {
      final String _tmpNovelBriefIntro;
      _tmpNovelBriefIntro = _cursor.getString(_cursorIndexOfNovelBriefIntro);
      _item.setNovelBriefIntro(_tmpNovelBriefIntro);
    }
    if (_cursorIndexOfNovelIntro != -1) {
      final String _tmpNovelIntro;
      _tmpNovelIntro = _cursor.getString(_cursorIndexOfNovelIntro);
      _item.setNovelIntro(_tmpNovelIntro);
    }
    if (_cursorIndexOfNovelCategory != -1) {
      final String _tmpNovelCategory;
      _tmpNovelCategory = _cursor.getString(_cursorIndexOfNovelCategory);
      _item.setNovelCategory(_tmpNovelCategory);
    }
    if (_cursorIndexOfNovelProgress != -1) {
      final int _tmpNovelProgress;
      _tmpNovelProgress = _cursor.getInt(_cursorIndexOfNovelProgress);
      _item.setNovelProgress(_tmpNovelProgress);
    }
    if (_cursorIndexOfNovelSize != -1) {
      final String _tmpNovelSize;
      _tmpNovelSize = _cursor.getString(_cursorIndexOfNovelSize);
      _item.setNovelSize(_tmpNovelSize);
    }
    if (_cursorIndexOfAuthorId != -1) {
      final String _tmpAuthorId;
      _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
      _item.setAuthorId(_tmpAuthorId);
    }
    if (_cursorIndexOfAuthorName != -1) {
      final String _tmpAuthorName;
      _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
      _item.setAuthorName(_tmpAuthorName);
    }
    if (_cursorIndexOfFavoriteDate != -1) {
      final Long _tmp;
      // favoriteDate, and lastChapterDate below, check isNull before getLong so that NULL stays a
      // null Date after conversion.
      if (_cursor.isNull(_cursorIndexOfFavoriteDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfFavoriteDate);
      }
      final Date _tmpFavoriteDate;
      _tmpFavoriteDate = RoomTypeConverters.timestampToDate(_tmp);
      _item.setFavoriteDate(_tmpFavoriteDate);
    }
    if (_cursorIndexOfChapterCount != -1) {
      final int _tmpChapterCount;
      _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
      _item.setChapterCount(_tmpChapterCount);
    }
    if (_cursorIndexOfLastChapterName != -1) {
      final String _tmpLastChapterName;
      _tmpLastChapterName = _cursor.getString(_cursorIndexOfLastChapterName);
      _item.setLastChapterName(_tmpLastChapterName);
    }
    if (_cursorIndexOfLastChapterDate != -1) {
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfLastChapterDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChapterDate);
      }
      final Date _tmpLastChapterDate;
      _tmpLastChapterDate = RoomTypeConverters.timestampToDate(_tmp_1);
      _item.setLastChapterDate(_tmpLastChapterDate);
    }
    if (_cursorIndexOfLastChapterNumber != -1) {
      // lastChapterNumber is read as a String, while chapterCount and vipChapterStartingNumber are
      // read as ints.
      final String _tmpLastChapterNumber;
      _tmpLastChapterNumber = _cursor.getString(_cursorIndexOfLastChapterNumber);
      _item.setLastChapterNumber(_tmpLastChapterNumber);
    }
    if (_cursorIndexOfVipChapterStartingNumber != -1) {
      final int _tmpVipChapterStartingNumber;
      _tmpVipChapterStartingNumber = _cursor.getInt(_cursorIndexOfVipChapterStartingNumber);
      _item.setVipChapterStartingNumber(_tmpVipChapterStartingNumber);
    }
    if (_cursorIndexOfTags != -1) {
      final String _tmpTags;
      _tmpTags = _cursor.getString(_cursorIndexOfTags);
      _item.setTags(_tmpTags);
    }
    if (_cursorIndexOfRenewStatus != -1) {
      final int _tmpRenewStatus;
      _tmpRenewStatus = _cursor.getInt(_cursorIndexOfRenewStatus);
      _item.setRenewStatus(_tmpRenewStatus);
    }
    return _item;
  }

  /**
   * Maps one Authors row by column name, skipping any column that is missing. order is read as a
   * long; contractedAuthor, followers and columnStatus are read with getInt.
   */
  private Author __readAuthor_2(final Cursor _cursor) {
    final int _cursorIndexOfAuthorId = _cursor.getColumnIndex("authorId");
    final int _cursorIndexOfAuthorName = _cursor.getColumnIndex("authorName");
    final int _cursorIndexOfContractedAuthor = _cursor.getColumnIndex("contractedAuthor");
    final int _cursorIndexOfFollowers = _cursor.getColumnIndex("followers");
    final int _cursorIndexOfColumnStatus = _cursor.getColumnIndex("columnStatus");
    final int _cursorIndexOfAvatar = _cursor.getColumnIndex("avatar");
    final int _cursorIndexOfOrder = _cursor.getColumnIndex("order");
    final Author _item;
    _item = new Author();
    if (_cursorIndexOfAuthorId != -1) {
      final String _tmpAuthorId;
      _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
      _item.setAuthorId(_tmpAuthorId);
    }
    if (_cursorIndexOfAuthorName != -1) {
      final String _tmpAuthorName;
      _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
      _item.setAuthorName(_tmpAuthorName);
    }
    if (_cursorIndexOfContractedAuthor != -1) {
      final int _tmpContractedAuthor;
      _tmpContractedAuthor = _cursor.getInt(_cursorIndexOfContractedAuthor);
      _item.setContractedAuthor(_tmpContractedAuthor);
    }
    if (_cursorIndexOfFollowers != -1) {
      final int _tmpFollowers;
      _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
      _item.setFollowers(_tmpFollowers);
    }
    if (_cursorIndexOfColumnStatus != -1) {
      final int _tmpColumnStatus;
      _tmpColumnStatus = _cursor.getInt(_cursorIndexOfColumnStatus);
      _item.setColumnStatus(_tmpColumnStatus);
    }
    if (_cursorIndexOfAvatar != -1) {
      final String _tmpAvatar;
      _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
      _item.setAvatar(_tmpAvatar);
    }
    if (_cursorIndexOfOrder != -1) {
      final long _tmpOrder;
      _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
      _item.setOrder(_tmpOrder);
    }
    return _item;
  }
}
