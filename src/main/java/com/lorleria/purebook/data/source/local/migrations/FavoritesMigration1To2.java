/*
 * Moves the Room database from schema version 1 to 2 by rebuilding the Favorites table. It creates
 * FavoritesNew with the target columns and constraints, copies every row across by naming each
 * column on both sides, drops the old table and renames the new one into its place. The four
 * statements must run in this order: the copy needs the old table to still exist, and the rename
 * needs the Favorites name to be free.
 */
package com.lorleria.purebook.data.source.local.migrations;

public class FavoritesMigration1To2 extends androidx.room.migration.Migration {
    public FavoritesMigration1To2() {
        // Room picks this migration only when it has to step from stored version 1 to version 2.
        super(1, 2);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // novelId is the primary key and five columns are NOT NULL, so the copy fails if the old
        // table holds a duplicate id or a NULL in any of those columns.
        database.execSQL("CREATE TABLE FavoritesNew"
                + "("
                + "novelId TEXT NOT NULL PRIMARY KEY,"
                + "categoryId TEXT,"
                + "category TEXT,"
                + "novelName TEXT,"
                + "novelCover TEXT,"
                + "novelBriefIntro TEXT,"
                + "novelIntro TEXT,"
                + "novelCategory TEXT,"
                + "novelProgress INTEGER NOT NULL,"
                + "novelSize TEXT,"
                + "authorId TEXT,"
                + "authorName TEXT,"
                + "favoriteDate INTEGER,"
                + "chapterCount INTEGER NOT NULL,"
                + "lastChapterName TEXT,"
                + "lastChapterDate INTEGER,"
                + "lastChapterNumber TEXT,"
                + "vipChapterStartingNumber INTEGER NOT NULL,"
                + "tags TEXT,"
                + "renewStatus INTEGER NOT NULL"
                + ")");

        // The two column lists are matched by position, so they must stay in the same order; any
        // old column not named here is lost when the table is dropped.
        database.execSQL("INSERT INTO FavoritesNew "
                + "("
                + "novelId,"
                + "categoryId,"
                + "category,"
                + "novelName,"
                + "novelCover,"
                + "novelBriefIntro,"
                + "novelIntro,"
                + "novelCategory,"
                + "novelProgress,"
                + "novelSize,"
                + "authorId,"
                + "authorName,"
                + "favoriteDate,"
                + "chapterCount,"
                + "lastChapterName,"
                + "lastChapterDate,"
                + "lastChapterNumber,"
                + "vipChapterStartingNumber,"
                + "tags,"
                + "renewStatus"
                + ") "
                + "SELECT "
                + "novelId,"
                + "categoryId,"
                + "category,"
                + "novelName,"
                + "novelCover,"
                + "novelBriefIntro,"
                + "novelIntro,"
                + "novelCategory,"
                + "novelProgress,"
                + "novelSize,"
                + "authorId,"
                + "authorName,"
                + "favoriteDate,"
                + "chapterCount,"
                + "lastChapterName,"
                + "lastChapterDate,"
                + "lastChapterNumber,"
                + "vipChapterStartingNumber,"
                + "tags,"
                + "renewStatus "
                + "FROM Favorites");

        database.execSQL("DROP TABLE Favorites");

        database.execSQL("ALTER TABLE FavoritesNew RENAME TO Favorites");
    }
}
