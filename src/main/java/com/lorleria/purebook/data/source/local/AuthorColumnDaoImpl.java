/*
 * Implements AuthorColumnDao on a Room database for two tables: AuthorColumns, with one row per
 * author, and Works, whose rows link to an author through authorId. The constructor builds an
 * insert adapter for each table, an update adapter for AuthorColumns and a reusable delete
 * statement for Works, all once. The public methods then use them: each write is wrapped in its
 * own transaction, and each read is turned into entities by the two private cursor converters.
 * insertAuthorColumnAndWorks runs the parent's combined save inside one outer transaction, so
 * everything it writes commits together or rolls back together.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.AuthorColumn;

import java.util.ArrayList;
import java.util.List;

public final class AuthorColumnDaoImpl extends com.lorleria.purebook.data.source.local.AuthorColumnDao {
  /**
   * Database handle shared by every adapter, statement and query below; its beginTransaction and
   * endTransaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one AuthorColumn row, binding positions 1 to 8 in the column order of its INSERT text.
   */
  private final EntityInsertionAdapter<AuthorColumn> __insertionAdapterOfAuthorColumn;

  /**
   * Writes Works rows, one statement run per entity, binding positions 1 to 12 as listed in its
   * INSERT text.
   */
  private final EntityInsertionAdapter<AuthorColumn.Works> __insertionAdapterOfWorks;

  /**
   * Rewrites an existing AuthorColumn row that it finds by authorId.
   */
  private final EntityDeletionOrUpdateAdapter<AuthorColumn> __updateAdapterOfAuthorColumn;

  /**
   * One compiled DELETE for Works, borrowed and returned on each call rather than compiled anew
   * each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorksByAuthorId;

  public AuthorColumnDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorColumn = new EntityInsertionAdapter<AuthorColumn>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the new row clashes with a stored one on a unique key, the stored row
        // is removed and this one written, so saving the same author again overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `AuthorColumns` (`authorId`,`authorName`,`avatar`,`contractedAuthor`,`followers`,`columnStatus`,`authorPoints`,`code`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorColumn value) {
        // Nullable String fields bind SQL NULL. The three int fields at positions 4 to 6 are bound
        // as longs and have no null case.
        if (value.getAuthorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthorId());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getContractedAuthor());
        stmt.bindLong(5, value.getFollowers());
        stmt.bindLong(6, value.getColumnStatus());
        if (value.getAuthorPoints() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthorPoints());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
      }
    };
    this.__insertionAdapterOfWorks = new EntityInsertionAdapter<AuthorColumn.Works>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE rule as for AuthorColumns, so a work saved again replaces its stored row
        // on a key clash.
        return "INSERT OR REPLACE INTO `Works` (`novelId`,`authorId`,`novelName`,`novelCover`,`novelProgress`,`novelTags`,`novelIntro`,`isLocked`,`novelCategory`,`novelSize`,`publishedDate`,`worksSeries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorColumn.Works value) {
        if (value.getNovelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNovelId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
        if (value.getNovelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNovelName());
        }
        if (value.getNovelCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNovelCover());
        }
        if (value.getNovelProgress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNovelProgress());
        }
        if (value.getNovelTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNovelTags());
        }
        if (value.getNovelIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNovelIntro());
        }
        // isLocked is the only numeric column of Works; it is widened to long for binding.
        stmt.bindLong(8, value.getIsLocked());
        if (value.getNovelCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNovelCategory());
        }
        if (value.getNovelSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNovelSize());
        }
        if (value.getPublishedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublishedDate());
        }
        if (value.getWorksSeries() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorksSeries());
        }
      }
    };
    this.__updateAdapterOfAuthorColumn = new EntityDeletionOrUpdateAdapter<AuthorColumn>(__db) {
      @Override
      public String createQuery() {
        // Only authorId selects the row; the other fields take the passed values.
        return "UPDATE OR ABORT `AuthorColumns` SET `authorId` = ?,`authorName` = ?,`avatar` = ?,`contractedAuthor` = ?,`followers` = ?,`columnStatus` = ?,`authorPoints` = ?,`code` = ? WHERE `authorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorColumn value) {
        // A null String binds NULL. In SQL, `= NULL` matches no row, so a null authorId updates nothing.
        String[] texts = {value.getAuthorId(), value.getAuthorName(), value.getAvatar()};
        // Positions 1 to 3 hold authorId, authorName and avatar, in the SET order of the query.
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) {
            stmt.bindNull(i + 1);
          } else {
            stmt.bindString(i + 1, texts[i]);
          }
        }
        stmt.bindLong(4, value.getContractedAuthor());
        stmt.bindLong(5, value.getFollowers());
        stmt.bindLong(6, value.getColumnStatus());
        // Positions 7 to 9 hold authorPoints, code and authorId again. The last array index, 2,
        // lands on 2 + 7 = 9, the WHERE placeholder, so the row is found by the same id that SET
        // writes back.
        texts = new String[] {value.getAuthorPoints(), value.getCode(), value.getAuthorId()};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) {
            stmt.bindNull(i + 7);
          } else {
            stmt.bindString(i + 7, texts[i]);
          }
        }
      }
    };
    this.__preparedStmtOfDeleteWorksByAuthorId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so works here names the same Works
        // table the insert adapter fills.
        final String _query = "DELETE FROM works WHERE authorId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAuthorColumn(final AuthorColumn authorColumn) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is never reached and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthorColumn.insert(authorColumn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWorksByAuthorId(final String authorId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is handed back in the finally block so the next
    // call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorksByAuthorId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which no authorId equals, so no row is deleted.
    if (authorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, authorId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, and also when the delete throws.
      __preparedStmtOfDeleteWorksByAuthorId.release(_stmt);
    }
  }

  @Override
  public AuthorColumn.Works getWorkByWorkId(final String workId) {
    final String _sql = "SELECT * FROM Works WHERE novelId = ?";
    // One bind slot for the novelId placeholder. The query object comes from Room's pool and goes
    // back to it through release below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AuthorColumn.Works _result;
      // Only the first matching row is read; when nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comLorleriaPurebookDataWorks(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including a converter that throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AuthorColumn getAuthorColumn(final String authorId) {
    // authorcolumns resolves to the AuthorColumns table, since SQLite table names ignore case.
    final String _sql = "SELECT * FROM authorcolumns WHERE authorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (authorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AuthorColumn _result;
      // Null when no row has this authorId. The author's works are not loaded here.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comLorleriaPurebookDataAuthorColumn(_cursor);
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
  public List<AuthorColumn.Works> getWorksByAuthorId(final String authorId) {
    final String _sql = "SELECT * FROM Works WHERE authorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (authorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Never null: with no matching row the result is an empty list, which is sized up front from
      // the cursor count.
      final List<AuthorColumn.Works> _result = new ArrayList<AuthorColumn.Works>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AuthorColumn.Works _item;
        _item = __entityCursorConverter_comLorleriaPurebookDataWorks(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAuthorColumn(final AuthorColumn authorColumn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT: a constraint clash throws, setTransactionSuccessful is skipped and the
      // update rolls back. An authorId that matches no row changes nothing and raises no error,
      // because the returned row count is ignored.
      __updateAdapterOfAuthorColumn.handle(authorColumn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWorks(final List<AuthorColumn.Works> works) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure part way through leaves none of
      // it stored.
      __insertionAdapterOfWorks.insert(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAuthorColumnAndWorks(final AuthorColumn authorColumn) {
    // Whatever the parent implementation writes commits only if it returns without throwing; a
    // throw rolls all of it back.
    __db.beginTransaction();
    try {
      super.insertAuthorColumnAndWorks(authorColumn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a Works entity from the cursor's current row; the caller must position the cursor
   * first.
   */
  private AuthorColumn.Works __entityCursorConverter_comLorleriaPurebookDataWorks(
      android.database.Cursor cursor) {
    // Indices are looked up by name, so the table's column order does not matter; -1 means the
    // cursor lacks that column.
    final int _cursorIndexOfNovelId = cursor.getColumnIndex("novelId");
    final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
    final int _cursorIndexOfNovelName = cursor.getColumnIndex("novelName");
    final int _cursorIndexOfNovelCover = cursor.getColumnIndex("novelCover");
    final int _cursorIndexOfNovelProgress = cursor.getColumnIndex("novelProgress");
    final int _cursorIndexOfNovelTags = cursor.getColumnIndex("novelTags");
    final int _cursorIndexOfNovelIntro = cursor.getColumnIndex("novelIntro");
    final int _cursorIndexOfIsLocked = cursor.getColumnIndex("isLocked");
    final int _cursorIndexOfNovelCategory = cursor.getColumnIndex("novelCategory");
    final int _cursorIndexOfNovelSize = cursor.getColumnIndex("novelSize");
    final int _cursorIndexOfPublishedDate = cursor.getColumnIndex("publishedDate");
    final int _cursorIndexOfWorksSeries = cursor.getColumnIndex("worksSeries");
    final AuthorColumn.Works entity = new AuthorColumn.Works();
    // When a column is absent the setter is skipped, and the field keeps the value a new entity
    // starts with.
    if (_cursorIndexOfNovelId != -1) {
      entity.setNovelId(cursor.getString(_cursorIndexOfNovelId));
    }
    if (_cursorIndexOfAuthorId != -1) {
      entity.setAuthorId(cursor.getString(_cursorIndexOfAuthorId));
    }
    if (_cursorIndexOfNovelName != -1) {
      entity.setNovelName(cursor.getString(_cursorIndexOfNovelName));
    }
    if (_cursorIndexOfNovelCover != -1) {
      entity.setNovelCover(cursor.getString(_cursorIndexOfNovelCover));
    }
    if (_cursorIndexOfNovelProgress != -1) {
      entity.setNovelProgress(cursor.getString(_cursorIndexOfNovelProgress));
    }
    if (_cursorIndexOfNovelTags != -1) {
      entity.setNovelTags(cursor.getString(_cursorIndexOfNovelTags));
    }
    if (_cursorIndexOfNovelIntro != -1) {
      entity.setNovelIntro(cursor.getString(_cursorIndexOfNovelIntro));
    }
    if (_cursorIndexOfIsLocked != -1) {
      // isLocked is the one int column; getInt reads back the value that was bound as a long on
      // write.
      entity.setIsLocked(cursor.getInt(_cursorIndexOfIsLocked));
    }
    if (_cursorIndexOfNovelCategory != -1) {
      entity.setNovelCategory(cursor.getString(_cursorIndexOfNovelCategory));
    }
    if (_cursorIndexOfNovelSize != -1) {
      entity.setNovelSize(cursor.getString(_cursorIndexOfNovelSize));
    }
    if (_cursorIndexOfPublishedDate != -1) {
      entity.setPublishedDate(cursor.getString(_cursorIndexOfPublishedDate));
    }
    if (_cursorIndexOfWorksSeries != -1) {
      entity.setWorksSeries(cursor.getString(_cursorIndexOfWorksSeries));
    }
    return entity;
  }

  /**
   * Maps an AuthorColumn row by column name in the same way. The works list is not set here;
   * getAuthorColumn returns the entity without it.
   */
  private AuthorColumn __entityCursorConverter_comLorleriaPurebookDataAuthorColumn(
      android.database.Cursor cursor) {
    final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
    final int _cursorIndexOfAuthorName = cursor.getColumnIndex("authorName");
    final int _cursorIndexOfAvatar = cursor.getColumnIndex("avatar");
    final int _cursorIndexOfContractedAuthor = cursor.getColumnIndex("contractedAuthor");
    final int _cursorIndexOfFollowers = cursor.getColumnIndex("followers");
    final int _cursorIndexOfColumnStatus = cursor.getColumnIndex("columnStatus");
    final int _cursorIndexOfAuthorPoints = cursor.getColumnIndex("authorPoints");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final AuthorColumn entity = new AuthorColumn();
    if (_cursorIndexOfAuthorId != -1) {
      entity.setAuthorId(cursor.getString(_cursorIndexOfAuthorId));
    }
    if (_cursorIndexOfAuthorName != -1) {
      entity.setAuthorName(cursor.getString(_cursorIndexOfAuthorName));
    }
    if (_cursorIndexOfAvatar != -1) {
      entity.setAvatar(cursor.getString(_cursorIndexOfAvatar));
    }
    // These three int fields match the longs bound at positions 4 to 6 on write.
    if (_cursorIndexOfContractedAuthor != -1) {
      entity.setContractedAuthor(cursor.getInt(_cursorIndexOfContractedAuthor));
    }
    if (_cursorIndexOfFollowers != -1) {
      entity.setFollowers(cursor.getInt(_cursorIndexOfFollowers));
    }
    if (_cursorIndexOfColumnStatus != -1) {
      entity.setColumnStatus(cursor.getInt(_cursorIndexOfColumnStatus));
    }
    if (_cursorIndexOfAuthorPoints != -1) {
      entity.setAuthorPoints(cursor.getString(_cursorIndexOfAuthorPoints));
    }
    if (_cursorIndexOfCode != -1) {
      entity.setCode(cursor.getString(_cursorIndexOfCode));
    }
    return entity;
  }
}
