/*
 * A Robolectric test that builds a version 1 database by hand and opens it through the app's Room
 * database, expecting its rows to survive. Every table except Favorites and Works is copied from a
 * scratch database that Room creates at the current schema. Those two tables are written in their
 * version 1 form with one row each, and the user_version is set to 1. Opening through AppInjector
 * then has to migrate to version 3, and the test reads the rows back through the DAOs.
 */
package com.lorleria.purebook.local;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.source.local.PureBookDatabase;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A database written at version 1 opens at version 3 with its rows kept (migrations 1→2 and 2→3). */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void version1DatabaseMigratesToVersion3() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Every other table as version 3 has it, taken from a scratch database Room creates.
        PureBookDatabase scratch = Room.databaseBuilder(app, PureBookDatabase.class, "scratch.db").build();
        // These CREATE statements hold the current schema of every table the test does not
        // rebuild, so only Favorites and Works differ from version 3.
        List<String> creates = new ArrayList<>();
        // The internal SQLite and Room tables are left out because the database creates them
        // itself, and Favorites and Works are written below in their old form.
        try (Cursor cursor = scratch.getOpenHelper().getWritableDatabase().query(
                "SELECT sql FROM sqlite_master WHERE type = 'table' AND name NOT IN "
                        + "('Favorites', 'Works', 'sqlite_sequence', 'room_master_table', 'android_metadata')")) {
            while (cursor.moveToNext()) {
                creates.add(cursor.getString(0));
            }
        }
        // The scratch database uses its own file name, so closing it leaves PureBook.db untouched.
        scratch.close();

        // The old file must have the name the app's database opens, or no migration would run.
        File file = app.getDatabasePath("PureBook.db");
        // The databases directory may not exist yet in a fresh Robolectric environment.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String create : creates) {
            old.execSQL(create);
        }
        // Version 1: Favorites and Works without their NOT NULL constraints.
        old.execSQL("CREATE TABLE Favorites (novelId TEXT PRIMARY KEY, categoryId TEXT, category TEXT, novelName TEXT,"
                + " novelCover TEXT, novelBriefIntro TEXT, novelIntro TEXT, novelCategory TEXT, novelProgress INTEGER,"
                + " novelSize TEXT, authorId TEXT, authorName TEXT, favoriteDate INTEGER, chapterCount INTEGER,"
                + " lastChapterName TEXT, lastChapterDate INTEGER, lastChapterNumber TEXT,"
                + " vipChapterStartingNumber INTEGER, tags TEXT, renewStatus INTEGER)");
        old.execSQL("CREATE TABLE Works (novelId TEXT PRIMARY KEY, authorId TEXT, novelName TEXT, novelCover TEXT,"
                + " novelProgress TEXT, novelTags TEXT, novelIntro TEXT, isLocked INTEGER, novelCategory TEXT,"
                + " novelSize TEXT, publishedDate TEXT, worksSeries TEXT)");
        // The row has 20 columns. The ten bound values fill novelId, categoryId, category,
        // novelName, novelProgress, favoriteDate (epoch millis), chapterCount, lastChapterNumber,
        // vipChapterStartingNumber and renewStatus, and the rest are NULL.
        old.execSQL("INSERT INTO Favorites VALUES (?, ?, ?, ?, NULL, NULL, NULL, NULL, ?, NULL, NULL, NULL, ?, ?, NULL,"
                + " NULL, ?, ?, NULL, ?)", new Object[] {"301", "12", "Shelf", "Rain", 1, 1793642400000L, 9, "9", 5, 0});
        old.execSQL("INSERT INTO Works (novelId, authorId, novelName, isLocked) VALUES (?, ?, ?, ?)",
                new Object[] {"401", "201", "Works", 0});
        // Setting user_version to 1 is what makes Room treat the file as version 1 and run both
        // migrations.
        old.setVersion(1);
        old.close();

        // This open has to start from the file written above for the migrations to be exercised.
        PureBookDatabase db = AppInjector.getDatabase(app);
        Favorite favorite = Result.onWorker(() -> db.workDao().getFavorite("301"));
        assertEquals("Rain", favorite.getNovelName());
        assertEquals("12", favorite.getCategoryId());
        // The stored millis must come back unchanged as the favourite's Date.
        assertEquals(1793642400000L, favorite.getFavoriteDate().getTime());
        AuthorColumn.Works works = Result.onWorker(() -> db.authorColumnDao().getWorkByWorkId("401"));
        assertEquals("201", works.getAuthorId());
        // After the migrations the stored version number must be 3.
        assertEquals(3, Result.onWorker(() -> db.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }
}
