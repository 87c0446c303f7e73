/*
 * Stores and loads NovelInfo rows in the NovelsInfo table using Room's runtime classes directly.
 * saveNovelInfo runs the insertion adapter inside a transaction; the adapter's createQuery gives
 * an INSERT OR REPLACE with 36 placeholders and its bind fills them from the NovelInfo getters.
 * getNovelInfo binds the id into a pooled RoomSQLiteQuery, runs it, and turns the first row, if
 * there is one, into a NovelInfo through cursorToNovelInfo. Both paths use the RoomDatabase passed
 * to the constructor and call assertNotSuspendingTransaction before touching it.
 */
package com.lorleria.purebook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorleria.purebook.data.NovelInfo;

/**
 * Maps NovelInfo to the NovelsInfo table by hand. The column list in createQuery(), the positions in bind
 * and the names read in cursorToNovelInfo must all change together when a field is added, removed
 * or renamed.
 */
public final class NovelInfoDaoImpl extends NovelInfoDao2 {

    /**
     * Source of the transactions in saveNovelInfo and of the cursor in getNovelInfo.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and kept for every save. Room compiles the text from
     * createQuery() and passes each entity to bind() before executing it.
     */
    private final EntityInsertionAdapter<NovelInfo> insertionAdapterOfNovelInfo;

    public NovelInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfNovelInfo = new EntityInsertionAdapter<NovelInfo>(database) {
            @Override
            public String createQuery() {
                // If the new row clashes with a stored row on a unique key, SQLite deletes the
                // stored row and inserts this one. Saving a novel that is already stored therefore
                // overwrites all 36 columns instead of failing. The n-th column here pairs with
                // placeholder n in bind().
                return "INSERT OR REPLACE INTO `NovelsInfo` (`novelId`,`novelName`,`authorId`,`authorName`,`novelCategory`,`novelTags`,`novelTagsId`,`novelCover`,`novelProgress`,`novelIntro`,`novelBriefIntro`,`isVip`,`isPackage`,`novelSize`,`novelChapterCount`,`lastUpdateDate`,`lastUpdatedChapterNumber`,`lastUpdatedChapterName`,`novelPoints`,`isLocked`,`favoriteCounts`,`typeId`,`lastChapterNumber`,`novelStyle`,`series`,`protagonist`,`costar`,`other`,`commentCounts`,`nutrition`,`ranking`,`nonVipClicks`,`vipChapterStartingNumber`,`isContracted`,`mainPerspective`,`qrCodeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NovelInfo value) {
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
                if (value.getAuthorId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAuthorId());
                }
                if (value.getAuthorName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAuthorName());
                }
                if (value.getNovelCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNovelCategory());
                }
                if (value.getNovelTags() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNovelTags());
                }
                if (value.getNovelTagsId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNovelTagsId());
                }
                if (value.getNovelCover() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNovelCover());
                }
                // The 10 numeric columns, progress among them, have no null branch. They go
                // straight through bindLong, so an int is widened to long on the way in.
                stmt.bindLong(9, value.getNovelProgress());
                if (value.getNovelIntro() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNovelIntro());
                }
                if (value.getNovelBriefIntro() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNovelBriefIntro());
                }
                // These flags are stored as integers and read back with getInt in
                // cursorToNovelInfo.
                stmt.bindLong(12, value.getIsVip());
                stmt.bindLong(13, value.getIsPackage());
                if (value.getNovelSize() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNovelSize());
                }
                stmt.bindLong(15, value.getNovelChapterCount());
                if (value.getLastUpdateDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastUpdateDate());
                }
                // This column holds text, while lastChapterNumber at placeholder 23 is numeric.
                // cursorToNovelInfo must read each one with the matching getter: getString here
                // and getInt there.
                if (value.getLastUpdatedChapterNumber() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getLastUpdatedChapterNumber());
                }
                if (value.getLastUpdatedChapterName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastUpdatedChapterName());
                }
                if (value.getNovelPoints() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getNovelPoints());
                }
                // Lock state and favourite count are numeric. The similar commentCounts at
                // placeholder 29 is stored as text.
                stmt.bindLong(20, value.getIsLocked());
                stmt.bindLong(21, value.getFavoriteCounts());
                if (value.getTypeId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getTypeId());
                }
                stmt.bindLong(23, value.getLastChapterNumber());
                if (value.getNovelStyle() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getNovelStyle());
                }
                if (value.getSeries() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getSeries());
                }
                if (value.getProtagonist() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getProtagonist());
                }
                if (value.getCostar() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCostar());
                }
                if (value.getOther() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getOther());
                }
                if (value.getCommentCounts() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getCommentCounts());
                }
                // This column is bound as a long and read back with getLong, the one column not
                // read with getInt.
                stmt.bindLong(30, value.getNutrition());
                if (value.getRanking() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getRanking());
                }
                if (value.getNonVipClicks() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getNonVipClicks());
                }
                // Both values are numeric and read back with getInt.
                stmt.bindLong(33, value.getVipChapterStartingNumber());
                stmt.bindLong(34, value.getIsContracted());
                if (value.getMainPerspective() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getMainPerspective());
                }
                // This is the last placeholder. The count of question marks in createQuery() must
                // equal the highest index bound here (36); otherwise binding fails.
                if (value.getQrCodeUrl() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getQrCodeUrl());
                }
            }
        };
    }

    /**
     * Runs one INSERT OR REPLACE in a transaction of its own, on the calling thread.
     * NovelInfoLocalDataSource calls it from a background executor.
     */
    @Override
    public void saveNovelInfo(NovelInfo novelInfo) {
        // Checked before beginTransaction, so no transaction is left open if the check throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // endTransaction() sits in finally, so it runs whether insert() or setTransactionSuccessful() throws. setTransactionSuccessful() is reached only after insert()
        // returns normally.
        try {
            this.insertionAdapterOfNovelInfo.insert(novelInfo);
            // Marks the transaction for commit. Without this call, endTransaction() rolls the
            // insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row whose novelId equals the argument, or null when no row matches.
     */
    @Override
    public NovelInfo getNovelInfo(String novelId) {
        // Takes a pooled query with one argument slot. release() in the finally block hands it
        // back to the pool, so the statement must not be used after that.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NovelsInfo WHERE novelId = ?", 1);
        // A null id is bound as NULL. In SQL, novelId = NULL is never true, so that lookup matches
        // no row and the method returns null.
        if (novelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, novelId);
        }

        this.database.assertNotSuspendingTransaction();
        NovelInfo result = null;
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal. The
        // cursor reads from the database directly and has to be closed.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // Only the first row is mapped. If several rows matched, the rest are ignored; an
            // empty result leaves result as null.
            if (cursor.moveToFirst()) {
                result = cursorToNovelInfo(cursor);
            }
        } finally {
            // The cursor is closed before the query is released, and both run even when mapping
            // throws.
            cursor.close();
            statement.release();
        }

        return result;
    }

    /**
     * Finds each column by name rather than by position, so the mapping does not depend on the
     * order in which SELECT * returns the columns. getColumnIndex returns -1 for a name the cursor
     * does not have. That field's setter is then skipped, and the field keeps whatever NovelInfo's
     * no-argument constructor gave it.
     */
    private NovelInfo cursorToNovelInfo(Cursor cursor) {
        final int _cursorIndexOfNovelId = cursor.getColumnIndex("novelId");
        final int _cursorIndexOfNovelName = cursor.getColumnIndex("novelName");
        final int _cursorIndexOfAuthorId = cursor.getColumnIndex("authorId");
        final int _cursorIndexOfAuthorName = cursor.getColumnIndex("authorName");
        final int _cursorIndexOfNovelCategory = cursor.getColumnIndex("novelCategory");
        final int _cursorIndexOfNovelTags = cursor.getColumnIndex("novelTags");
        final int _cursorIndexOfNovelTagsId = cursor.getColumnIndex("novelTagsId");
        final int _cursorIndexOfNovelCover = cursor.getColumnIndex("novelCover");
        final int _cursorIndexOfNovelProgress = cursor.getColumnIndex("novelProgress");
        final int _cursorIndexOfNovelIntro = cursor.getColumnIndex("novelIntro");
        final int _cursorIndexOfNovelBriefIntro = cursor.getColumnIndex("novelBriefIntro");
        final int _cursorIndexOfIsVip = cursor.getColumnIndex("isVip");
        final int _cursorIndexOfIsPackage = cursor.getColumnIndex("isPackage");
        final int _cursorIndexOfNovelSize = cursor.getColumnIndex("novelSize");
        final int _cursorIndexOfNovelChapterCount = cursor.getColumnIndex("novelChapterCount");
        final int _cursorIndexOfLastUpdateDate = cursor.getColumnIndex("lastUpdateDate");
        final int _cursorIndexOfLastUpdatedChapterNumber = cursor.getColumnIndex("lastUpdatedChapterNumber");
        final int _cursorIndexOfLastUpdatedChapterName = cursor.getColumnIndex("lastUpdatedChapterName");
        final int _cursorIndexOfNovelPoints = cursor.getColumnIndex("novelPoints");
        final int _cursorIndexOfIsLocked = cursor.getColumnIndex("isLocked");
        final int _cursorIndexOfFavoriteCounts = cursor.getColumnIndex("favoriteCounts");
        final int _cursorIndexOfTypeId = cursor.getColumnIndex("typeId");
        final int _cursorIndexOfLastChapterNumber = cursor.getColumnIndex("lastChapterNumber");
        final int _cursorIndexOfNovelStyle = cursor.getColumnIndex("novelStyle");
        final int _cursorIndexOfSeries = cursor.getColumnIndex("series");
        final int _cursorIndexOfProtagonist = cursor.getColumnIndex("protagonist");
        final int _cursorIndexOfCostar = cursor.getColumnIndex("costar");
        final int _cursorIndexOfOther = cursor.getColumnIndex("other");
        final int _cursorIndexOfCommentCounts = cursor.getColumnIndex("commentCounts");
        final int _cursorIndexOfNutrition = cursor.getColumnIndex("nutrition");
        final int _cursorIndexOfRanking = cursor.getColumnIndex("ranking");
        final int _cursorIndexOfNonVipClicks = cursor.getColumnIndex("nonVipClicks");
        final int _cursorIndexOfVipChapterStartingNumber = cursor.getColumnIndex("vipChapterStartingNumber");
        final int _cursorIndexOfIsContracted = cursor.getColumnIndex("isContracted");
        final int _cursorIndexOfMainPerspective = cursor.getColumnIndex("mainPerspective");
        final int _cursorIndexOfQrCodeUrl = cursor.getColumnIndex("qrCodeUrl");

        final NovelInfo _item = new NovelInfo();
        // Every field below follows the same guard. For example, if the cursor had no qrCodeUrl
        // column, its index would be -1 and setQrCodeUrl would never be called.
        if (_cursorIndexOfNovelId != -1) {
            _item.setNovelId(cursor.getString(_cursorIndexOfNovelId));
        }

        if (_cursorIndexOfNovelName != -1) {
            _item.setNovelName(cursor.getString(_cursorIndexOfNovelName));
        }

        if (_cursorIndexOfAuthorId != -1) {
            _item.setAuthorId(cursor.getString(_cursorIndexOfAuthorId));
        }

        if (_cursorIndexOfAuthorName != -1) {
            _item.setAuthorName(cursor.getString(_cursorIndexOfAuthorName));
        }

        if (_cursorIndexOfNovelCategory != -1) {
            _item.setNovelCategory(cursor.getString(_cursorIndexOfNovelCategory));
        }

        if (_cursorIndexOfNovelTags != -1) {
            _item.setNovelTags(cursor.getString(_cursorIndexOfNovelTags));
        }

        if (_cursorIndexOfNovelTagsId != -1) {
            _item.setNovelTagsId(cursor.getString(_cursorIndexOfNovelTagsId));
        }

        if (_cursorIndexOfNovelCover != -1) {
            _item.setNovelCover(cursor.getString(_cursorIndexOfNovelCover));
        }

        if (_cursorIndexOfNovelProgress != -1) {
            // Read with getInt, matching the bindLong at placeholder 9. The other integer columns
            // follow the same pattern.
            _item.setNovelProgress(cursor.getInt(_cursorIndexOfNovelProgress));
        }

        if (_cursorIndexOfNovelIntro != -1) {
            _item.setNovelIntro(cursor.getString(_cursorIndexOfNovelIntro));
        }

        if (_cursorIndexOfNovelBriefIntro != -1) {
            _item.setNovelBriefIntro(cursor.getString(_cursorIndexOfNovelBriefIntro));
        }

        if (_cursorIndexOfIsVip != -1) {
            _item.setIsVip(cursor.getInt(_cursorIndexOfIsVip));
        }

        if (_cursorIndexOfIsPackage != -1) {
            _item.setIsPackage(cursor.getInt(_cursorIndexOfIsPackage));
        }

        if (_cursorIndexOfNovelSize != -1) {
            _item.setNovelSize(cursor.getString(_cursorIndexOfNovelSize));
        }

        if (_cursorIndexOfNovelChapterCount != -1) {
            _item.setNovelChapterCount(cursor.getInt(_cursorIndexOfNovelChapterCount));
        }

        if (_cursorIndexOfLastUpdateDate != -1) {
            _item.setLastUpdateDate(cursor.getString(_cursorIndexOfLastUpdateDate));
        }

        if (_cursorIndexOfLastUpdatedChapterNumber != -1) {
            // Read as a string, matching bindString at placeholder 17. Switching this to getInt
            // would break the pairing with the stored text.
            _item.setLastUpdatedChapterNumber(cursor.getString(_cursorIndexOfLastUpdatedChapterNumber));
        }

        if (_cursorIndexOfLastUpdatedChapterName != -1) {
            _item.setLastUpdatedChapterName(cursor.getString(_cursorIndexOfLastUpdatedChapterName));
        }

        if (_cursorIndexOfNovelPoints != -1) {
            _item.setNovelPoints(cursor.getString(_cursorIndexOfNovelPoints));
        }

        if (_cursorIndexOfIsLocked != -1) {
            _item.setIsLocked(cursor.getInt(_cursorIndexOfIsLocked));
        }

        if (_cursorIndexOfFavoriteCounts != -1) {
            _item.setFavoriteCounts(cursor.getInt(_cursorIndexOfFavoriteCounts));
        }

        if (_cursorIndexOfTypeId != -1) {
            _item.setTypeId(cursor.getString(_cursorIndexOfTypeId));
        }

        if (_cursorIndexOfLastChapterNumber != -1) {
            _item.setLastChapterNumber(cursor.getInt(_cursorIndexOfLastChapterNumber));
        }

        if (_cursorIndexOfNovelStyle != -1) {
            _item.setNovelStyle(cursor.getString(_cursorIndexOfNovelStyle));
        }

        if (_cursorIndexOfSeries != -1) {
            _item.setSeries(cursor.getString(_cursorIndexOfSeries));
        }

        if (_cursorIndexOfProtagonist != -1) {
            _item.setProtagonist(cursor.getString(_cursorIndexOfProtagonist));
        }

        if (_cursorIndexOfCostar != -1) {
            _item.setCostar(cursor.getString(_cursorIndexOfCostar));
        }

        if (_cursorIndexOfOther != -1) {
            _item.setOther(cursor.getString(_cursorIndexOfOther));
        }

        if (_cursorIndexOfCommentCounts != -1) {
            _item.setCommentCounts(cursor.getString(_cursorIndexOfCommentCounts));
        }

        if (_cursorIndexOfNutrition != -1) {
            // Read with getLong, matching placeholder 30, which is the one wide numeric column.
            _item.setNutrition(cursor.getLong(_cursorIndexOfNutrition));
        }

        if (_cursorIndexOfRanking != -1) {
            _item.setRanking(cursor.getString(_cursorIndexOfRanking));
        }

        if (_cursorIndexOfNonVipClicks != -1) {
            _item.setNonVipClicks(cursor.getString(_cursorIndexOfNonVipClicks));
        }

        if (_cursorIndexOfVipChapterStartingNumber != -1) {
            _item.setVipChapterStartingNumber(cursor.getInt(_cursorIndexOfVipChapterStartingNumber));
        }

        if (_cursorIndexOfIsContracted != -1) {
            _item.setIsContracted(cursor.getInt(_cursorIndexOfIsContracted));
        }

        if (_cursorIndexOfMainPerspective != -1) {
            _item.setMainPerspective(cursor.getString(_cursorIndexOfMainPerspective));
        }

        if (_cursorIndexOfQrCodeUrl != -1) {
            _item.setQrCodeUrl(cursor.getString(_cursorIndexOfQrCodeUrl));
        }

        // Always returns a new object, never null. Columns the cursor lacked stay at their
        // defaults.
        return _item;
    }
}
