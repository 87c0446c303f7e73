/*
 * Declares the Room database stored in PureBook.db and the DAO accessors Room implements for it.
 * It keeps one shared instance, built with migrations from version 1 to 2 and from 2 to 3.
 * getInstance compares the stored application context with the caller's to decide whether to build
 * a new database.
 */
package com.lorleria.purebook.data.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.source.local.migrations.FavoritesMigration1To2;
import com.lorleria.purebook.data.source.local.migrations.WorksMigration2To3;

public abstract class PureBookDatabase extends RoomDatabase {

    /**
     * volatile, so the unlocked first check in getInstance sees a fully built database.
     */
    private static volatile PureBookDatabase instance;

    private static volatile Context applicationContext;

    /**
     * A private monitor, so outside code that locks the class cannot block getInstance.
     */
    private static final Object lock = new Object();

    /**
     * Builds the instance once per application: a call from another Application (a new process,
     * or a new test) builds a new one.
     */
    public static PureBookDatabase getInstance(Context context) {
        if (instance == null || applicationContext != context.getApplicationContext()) {
            synchronized (lock) {
                if (instance == null || applicationContext != context.getApplicationContext()) {
                    // Room needs these two migrations to open a file written at version 1 or 2. No
                    // destructive fallback is configured, so a version gap with no migration makes
                    // the open fail.
                    instance = Room.databaseBuilder(context.getApplicationContext(), PureBookDatabase.class,
                            "PureBook.db")
                            .addMigrations(new FavoritesMigration1To2(), new WorksMigration2To3())
                            .build();
                    // Set only after build() returns, so a build that throws leaves the old state,
                    // and the next call tries again.
                    applicationContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    public abstract AuthorColumnDao authorColumnDao();

    public abstract AuthorDao authorDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract CatalogDao catalogDao();

    public abstract ChapterDao chapterDao();

    /**
     * Two novel-info accessors with different types: this one returns NovelInfoDao, and
     * novelInfoDao() returns NovelInfoDao2.
     */
    public abstract NovelInfoDao channelNovelInfoDao();

    public abstract CommentDao commentDao();

    public abstract NovelInfoDao2 novelInfoDao();

    public abstract ReaderSettingsDao readerSettingsDao();

    public abstract SearchTraceDao searchTraceDao();

    public abstract UserDao userDao();

    public abstract WorkDao workDao();

    public abstract ReadTraceDao readTraceDao();
}
