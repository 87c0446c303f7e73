/*
 * Reads and writes authors, their main novel infos and the links between readers and authors in
 * SQLite through Room. Three insertion adapters bind entity fields to INSERT OR REPLACE
 * statements, and two shared delete statements are compiled once and reused through acquire and
 * release. Each single write opens its own transaction, while saveAuthors wraps the inherited save
 * steps in one outer transaction so their writes commit or roll back together. Reads acquire a
 * pooled query, bind the id, walk the cursor through readAuthor or readMainNovelInfo, and close
 * the cursor and release the query in finally.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.UserAuthor;
import com.lorleria.purebook.util.RoomTypeConverters;

import java.util.ArrayList;
import java.util.List;

public final class AuthorRoomDao extends AuthorDao {
    /**
     * The database behind every adapter, statement and transaction in this class.
     */
    private final RoomDatabase db;

    /**
     * Writes whole Author rows; a row that conflicts on a unique key is replaced rather than
     * rejected.
     */
    private final EntityInsertionAdapter<Author> authorInsertionAdapter;

    private final EntityInsertionAdapter<Author.MainNovelInfo> mainNovelInfoInsertionAdapter;

    private final EntityInsertionAdapter<UserAuthor> userAuthorInsertionAdapter;

    /**
     * Reused compiled delete for one reader-author link; each acquire must be paired with a
     * release.
     */
    private final SharedSQLiteStatement userAuthorDeleteQuery;

    /**
     * Reused compiled delete for all novel infos of one author.
     */
    private final SharedSQLiteStatement mainNovelsDeleteQuery;

    public AuthorRoomDao(RoomDatabase __db) {
        this.db = __db;
        this.authorInsertionAdapter = new EntityInsertionAdapter<Author>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Authors` (`authorId`,`authorName`,`contractedAuthor`,"
                        + "`followers`,`columnStatus`,`avatar`,`order`) VALUES (?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement,
                                         Author value) {
                // Positions 1 to 7 follow the column order in the query text; nullable strings go
                // in as SQL NULL, while the int and long fields are always bound as numbers.
                if (value.getAuthorId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAuthorId());
                }
                if (value.getAuthorName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAuthorName());
                }
                statement.bindLong(3, value.getContractedAuthor());
                statement.bindLong(4, value.getFollowers());
                statement.bindLong(5, value.getColumnStatus());
                if (value.getAvatar() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAvatar());
                }
                statement.bindLong(7, value.getOrder());
            }
        };
        this.mainNovelInfoInsertionAdapter = new EntityInsertionAdapter<Author.MainNovelInfo>(__db) {
            @Override
            public String createQuery() {
                // Replacing on conflict lets a refreshed novel info overwrite the stored one
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `MainNovelsInfo` (`novelId`,`novelName`,`novelCover`,"
                        + "`authorId`,`lastUpdateDate`,`favoriteCounts`,`novelStep`,`novelType`) VALUES (?,?,"
                        + "?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement,
                                         Author.MainNovelInfo value) {
                if (value.getNovelId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getNovelId());
                }
                if (value.getNovelName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNovelName());
                }
                if (value.getNovelCover() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getNovelCover());
                }
                if (value.getAuthorId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAuthorId());
                }
                if (value.getLastUpdateDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLastUpdateDate());
                }
                statement.bindLong(6, value.getFavoriteCounts());
                if (value.getNovelStep() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getNovelStep());
                }
                // The novel type is stored as an integer from RoomTypeConverters, and
                // readMainNovelInfo turns it back with toNovelType, so the two converters must
                // stay inverse.
                statement.bindLong(8, RoomTypeConverters.fromNovelType(value.getNovelType()));
            }
        };
        this.userAuthorInsertionAdapter = new EntityInsertionAdapter<UserAuthor>(__db) {
            @Override
            public String createQuery() {
                // Storing a link that conflicts with a unique constraint replaces it, so following
                // the same author twice does not throw.
                return "INSERT OR REPLACE INTO `UserAuthors` (`readerId`,`authorId`) VALUES (?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement,
                                         UserAuthor value) {
                if (value.getReaderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getReaderId());
                }
                if (value.getAuthorId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAuthorId());
                }
            }
        };
        this.userAuthorDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserAuthors WHERE readerId = ? AND authorId =?";
            }
        };
        this.mainNovelsDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every novel info of one author, whatever its type.
                return "DELETE FROM MainNovelsInfo WHERE authorId = ?";
            }
        };
    }

    @Override
    void insertAuthors(List<Author> authors) {
        // Each write runs between beginTransaction() and setTransactionSuccessful(), with endTransaction() in finally. If the insert throws, setTransactionSuccessful() is
        // skipped and endTransaction() still runs.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.authorInsertionAdapter.insert(authors);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    void insertMainNovelInfos(Author.MainNovelInfo... mainNovelInfo) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.mainNovelInfoInsertionAdapter.insert(mainNovelInfo);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    void insertUserAuthor(UserAuthor userAuthor) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.userAuthorInsertionAdapter.insert(userAuthor);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    void deleteUserAuthor(String readerId, String authorId) {
        this.db.assertNotSuspendingTransaction();
        // Arguments are bound before beginTransaction(). The statement from acquire() is handed back through release() in
        // finally, after endTransaction(), whether or not the delete throws.
        SupportSQLiteStatement statement = this.userAuthorDeleteQuery.acquire();
        // A null id is bound as NULL, and in SQL readerId = NULL never matches, so the delete then
        // removes no rows.
        if (readerId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, readerId);
        }
        if (authorId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, authorId);
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Releasing only after endTransaction keeps the statement out of reuse until the
            // transaction has finished.
            this.userAuthorDeleteQuery.release(statement);
        }
    }

    @Override
    void deleteMainNovelInfosByAuthorId(String authorId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.mainNovelsDeleteQuery.acquire();
        // As in deleteUserAuthor, a null authorId matches no rows, so nothing is deleted.
        if (authorId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, authorId);
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.mainNovelsDeleteQuery.release(statement);
        }
    }

    @Override
    public void saveAuthors(List<Author> authors, String readerId) {
        // super.saveAuthors runs between beginTransaction() and setTransactionSuccessful(), so all of its steps sit inside this one
        // bracket. If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
        this.db.beginTransaction();
        try {
            // Any of this class's write methods that the inherited save calls open nested
            // transactions inside this one, so a failure in any step rolls back the whole save.
            super.saveAuthors(authors, readerId);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Author> getAuthorsByUserId(String readerId) {
        // The join keeps only authors linked to this reader and sorts by the order column
        // descending, so the author first in a saveAuthors batch, which got the largest value,
        // comes first.
        final String _sql = "SELECT a.* FROM Authors a JOIN UserAuthors ua ON ua.readerId = ? AND a.authorId = ua.authorId ORDER BY a.`order` DESC";
        // The query object is pooled and sized for one argument, so it must be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (readerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, readerId);
        }
        this.db.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Sizing from getCount gives the list room for every row, and zero rows gives an empty
            // list, never null.
            final List<Author> _result = new ArrayList<Author>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Author _item;
                _item = readAuthor(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Author.MainNovelInfo> getMainNovelInfosByAuthorId(String authorId) {
        // No ORDER BY, so the infos come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM MainNovelsInfo WHERE authorId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (authorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, authorId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<Author.MainNovelInfo> _result = new ArrayList<Author.MainNovelInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Author.MainNovelInfo _item;
                _item = readMainNovelInfo(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Author.MainNovelInfo getMainNovelInfoByNovelId(String novelId) {
        final String _sql = "SELECT * FROM MainNovelsInfo WHERE novelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (novelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, novelId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final Author.MainNovelInfo _result;
            // Only the first matching row is read; with no match the method returns null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                _result = readMainNovelInfo(_cursor);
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
     * Column indexes are looked up by name, so a column missing from the result gives -1 and
     * leaves that field at the value a new Author starts with.
     */
    private Author readAuthor(Cursor cursor) {
        final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
        final int _cursorIndexOfAuthorName = cursor.getColumnIndex("authorName");
        final int _cursorIndexOfContractedAuthor = cursor.getColumnIndex("contractedAuthor");
        final int _cursorIndexOfFollowers = cursor.getColumnIndex("followers");
        final int _cursorIndexOfColumnStatus = cursor.getColumnIndex("columnStatus");
        final int _cursorIndexOfAvatar = cursor.getColumnIndex("avatar");
        // The column is named order, an SQL keyword, which is why the queries quote it with
        // backticks.
        final int _cursorIndexOfOrder = cursor.getColumnIndex("order");
        final Author _item = new Author();
        if (_cursorIndexOfAuthorId != -1) {
            final String _tmpAuthorId;
            _tmpAuthorId = cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
        }
        if (_cursorIndexOfAuthorName != -1) {
            final String _tmpAuthorName;
            _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
            _item.setAuthorName(_tmpAuthorName);
        }
        if (_cursorIndexOfContractedAuthor != -1) {
            final int _tmpContractedAuthor;
            _tmpContractedAuthor = cursor.getInt(_cursorIndexOfContractedAuthor);
            _item.setContractedAuthor(_tmpContractedAuthor);
        }
        if (_cursorIndexOfFollowers != -1) {
            final int _tmpFollowers;
            _tmpFollowers = cursor.getInt(_cursorIndexOfFollowers);
            _item.setFollowers(_tmpFollowers);
        }
        if (_cursorIndexOfColumnStatus != -1) {
            final int _tmpColumnStatus;
            _tmpColumnStatus = cursor.getInt(_cursorIndexOfColumnStatus);
            _item.setColumnStatus(_tmpColumnStatus);
        }
        if (_cursorIndexOfAvatar != -1) {
            final String _tmpAvatar;
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
        }
        if (_cursorIndexOfOrder != -1) {
            final long _tmpOrder;
            _tmpOrder = cursor.getLong(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
        }
        return _item;
    }

    /**
     * Same rule as readAuthor: a missing column leaves its field unset; the type column goes
     * through toNovelType.
     */
    private Author.MainNovelInfo readMainNovelInfo(Cursor cursor) {
        final int _cursorIndexOfNovelId = cursor.getColumnIndex("novelId");
        final int _cursorIndexOfNovelName = cursor.getColumnIndex("novelName");
        final int _cursorIndexOfNovelCover = cursor.getColumnIndex("novelCover");
        final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
        final int _cursorIndexOfLastUpdateDate = cursor.getColumnIndex("lastUpdateDate");
        final int _cursorIndexOfFavoriteCounts = cursor.getColumnIndex("favoriteCounts");
        final int _cursorIndexOfNovelStep = cursor.getColumnIndex("novelStep");
        final int _cursorIndexOfNovelType = cursor.getColumnIndex("novelType");
        final Author.MainNovelInfo _item = new Author.MainNovelInfo();
        if (_cursorIndexOfNovelId != -1) {
            final String _tmpNovelId;
            _tmpNovelId = cursor.getString(_cursorIndexOfNovelId);
            _item.setNovelId(_tmpNovelId);
        }
        if (_cursorIndexOfNovelName != -1) {
            final String _tmpNovelName;
            _tmpNovelName = cursor.getString(_cursorIndexOfNovelName);
            _item.setNovelName(_tmpNovelName);
        }
        if (_cursorIndexOfNovelCover != -1) {
            final String _tmpNovelCover;
            _tmpNovelCover = cursor.getString(_cursorIndexOfNovelCover);
            _item.setNovelCover(_tmpNovelCover);
        }
        if (_cursorIndexOfAuthorId != -1) {
            final String _tmpAuthorId;
            _tmpAuthorId = cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
        }
        if (_cursorIndexOfLastUpdateDate != -1) {
            final String _tmpLastUpdateDate;
            _tmpLastUpdateDate = cursor.getString(_cursorIndexOfLastUpdateDate);
            _item.setLastUpdateDate(_tmpLastUpdateDate);
        }
        if (_cursorIndexOfFavoriteCounts != -1) {
            final int _tmpFavoriteCounts;
            _tmpFavoriteCounts = cursor.getInt(_cursorIndexOfFavoriteCounts);
            _item.setFavoriteCounts(_tmpFavoriteCounts);
        }
        if (_cursorIndexOfNovelStep != -1) {
            final String _tmpNovelStep;
            _tmpNovelStep = cursor.getString(_cursorIndexOfNovelStep);
            _item.setNovelStep(_tmpNovelStep);
        }
        if (_cursorIndexOfNovelType != -1) {
            final int _tmpNovelType;
            _tmpNovelType = cursor.getInt(_cursorIndexOfNovelType);
            _item.setNovelType(RoomTypeConverters.toNovelType(_tmpNovelType));
        }
        return _item;
    }
}
