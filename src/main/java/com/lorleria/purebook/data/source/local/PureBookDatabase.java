package com.lorleria.purebook.data.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.source.local.migrations.FavoritesMigration1To2;
import com.lorleria.purebook.data.source.local.migrations.WorksMigration2To3;

/**
 * Room database for the app; the DAO getters below are only reached through the single instance
 * built in getInstance.
 */
public abstract class PureBookDatabase extends RoomDatabase {

    private static PureBookDatabase instance;

    private static final Object lock = new Object();

    /**
     * Only the first call builds the instance; the contexts passed on later calls are ignored.
     */
    public static PureBookDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context keeps the long-lived instance from holding a
                    // shorter-lived caller context. Renaming the file would open a new, empty
                    // database and leave existing data behind.
                    instance = Room.databaseBuilder(context.getApplicationContext(), PureBookDatabase.class,
                            "PureBook.db")
                            .a(new FavoritesMigration1To2(), new WorksMigration2To3())
                            .b();
                }
            }
        }
        return instance;
    }

    public abstract AuthorColumnDao authorColumnDao();

    public abstract AuthorDao authorDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract CacheInfoDao cacheInfoDao();

    public abstract ChapterDao chapterDao();

    public abstract DownloadTaskDao downloadTaskDao();

    public abstract NovelInfoDao novelInfoDao();

    public abstract NovelRecommendationDao novelRecommendationDao();

    public abstract SearchTraceDao searchTraceDao();

    public abstract SubscriptionColumnDao subscriptionColumnDao();

    public abstract UserDao userDao();

    public abstract WorkDao workDao();

    public abstract ReadTraceDao readTraceDao();
}
