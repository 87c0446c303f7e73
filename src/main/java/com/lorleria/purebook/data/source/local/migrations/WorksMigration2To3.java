/*
 * Moves the database from version 2 to 3 by building the Works table again under a new name,
 * copying its rows over, dropping the original and renaming the copy to Works, in that order.
 */
package com.lorleria.purebook.data.source.local.migrations;

public class WorksMigration2To3 extends androidx.room.migration.Migration {
    public WorksMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // novelId is the primary key, and authorId and isLocked are NOT NULL, so old rows with a
        // duplicate id or a NULL in those columns make the copy fail.
        database.execSQL("CREATE TABLE WorksNew("
                + "novelId TEXT NOT NULL PRIMARY KEY,"
                + "authorId TEXT NOT NULL,"
                + "novelName TEXT,"
                + "novelCover TEXT,"
                + "novelProgress TEXT,"
                + "novelTags TEXT,"
                + "novelIntro TEXT,"
                + "isLocked INTEGER NOT NULL,"
                + "novelCategory TEXT,"
                + "novelSize TEXT,"
                + "publishedDate TEXT,"
                + "worksSeries TEXT"
                + ")");

        // The source and target column lists are matched by position and must stay in the same
        // order.
        database.execSQL("INSERT INTO WorksNew "
                + "("
                + "novelId,"
                + "authorId,"
                + "novelName,"
                + "novelCover,"
                + "novelProgress,"
                + "novelTags,"
                + "novelIntro,"
                + "isLocked,"
                + "novelCategory,"
                + "novelSize,"
                + "publishedDate,"
                + "worksSeries"
                + ") "
                + "SELECT "
                + "novelId,"
                + "authorId,"
                + "novelName,"
                + "novelCover,"
                + "novelProgress,"
                + "novelTags,"
                + "novelIntro,"
                + "isLocked,"
                + "novelCategory,"
                + "novelSize,"
                + "publishedDate,"
                + "worksSeries "
                + "FROM Works");

        // Dropping the table before the rename frees the Works name for the rebuilt table.
        database.execSQL("DROP TABLE Works");

        database.execSQL("ALTER TABLE WorksNew RENAME TO Works");
    }
}
