/*
 * Serves NovelInfo from the local database to NovelInfoSource callers without blocking them. Reads
 * and saves go to the DAO on the executor returned by getNetworkExecutor. Read results are posted
 * back to the callback through the main-thread executor. getInstance keeps one shared instance,
 * rebuilt when a different DAO is passed in.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.NovelInfoSource;
import com.lorleria.purebook.util.AppExecutors;

public class NovelInfoLocalDataSource implements NovelInfoSource {

    private NovelInfoDao2 novelInfoDao;

    private AppExecutors appExecutors;

    public NovelInfoLocalDataSource(NovelInfoDao2 novelInfoDao, AppExecutors appExecutors) {
        this.novelInfoDao = checkNotNull(novelInfoDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * volatile, so the unlocked first check in getInstance sees either null or a fully built
     * instance.
     */
    private static volatile NovelInfoLocalDataSource instance;

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static NovelInfoLocalDataSource getInstance(NovelInfoDao2 novelInfoDao, AppExecutors appExecutors) {
        // Checked outside the lock to avoid synchronizing on every call, and checked again inside
        // it, so two callers racing with the same DAO build only one instance.
        if (instance == null || instance.novelInfoDao != novelInfoDao) {
            synchronized (NovelInfoLocalDataSource.class) {
                if (instance == null || instance.novelInfoDao != novelInfoDao) {
                    instance = new NovelInfoLocalDataSource(novelInfoDao, appExecutors);
                }
            }
        }
        return instance;
    }

    @Override
    public void getNovelInfo(String novelId, DataCallback<NovelInfo> callback) {
        Runnable getNovelInfoRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the background executor, because the DAO query executes on the calling
                // thread.
                final NovelInfo novelInfo = novelInfoDao.getNovelInfo(novelId);
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A missing row, returned by the DAO as null, is reported as
                        // ErrorType.DATA rather than as a success carrying null.
                        if (novelInfo != null) {
                            callback.onSuccess(novelInfo);
                        } else {
                            callback.onError(ErrorType.DATA);
                        }
                    }
                });
            }
        };
        // The call returns at once. The callback fires later, on the main thread.
        appExecutors.getNetworkExecutor().execute(getNovelInfoRunnable);
    }

    @Override
    public void saveNovelInfo(final NovelInfo novelInfo) {
        // No callback is taken, so the caller learns neither when the row is written nor whether
        // the write succeeded.
        appExecutors.getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                novelInfoDao.saveNovelInfo(novelInfo);
            }
        });
    }

}
