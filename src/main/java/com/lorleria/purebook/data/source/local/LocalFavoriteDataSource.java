/*
 * Serves favorites, categories and the library's last sync date from a WorkDao and a
 * PreferenceStore. Each DAO call is wrapped in a Runnable and handed to the network executor, so
 * the public methods return before the database work is done. Reads post their result to the
 * main-thread executor, and the callback runs there; writes run on the worker without posting
 * anything back. The sync date lives in preferences under one key. It is saved on the caller's
 * thread and read on the network executor.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.FavoriteDataSource;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.PreferenceStore;

import java.util.List;

public class LocalFavoriteDataSource implements FavoriteDataSource {
    /**
     * Marked volatile so that a thread seeing a non-null instance outside the lock also sees the
     * fields the constructor wrote; the double-checked locking in getInstance depends on this.
     */
    private static volatile LocalFavoriteDataSource instance;

    private WorkDao favoriteDao;
    private PreferenceStore preferences;
    private AppExecutors appExecutors;

    /**
     * Private, so instances come only from getInstance. Each dependency passes through
     * checkNotNull, so a null argument throws NullPointerException here.
     */
    private LocalFavoriteDataSource(WorkDao workDao, PreferenceStore preferenceStore,
                                    AppExecutors appExecutors) {
        favoriteDao = checkNotNull(workDao);
        preferences = checkNotNull(preferenceStore);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static LocalFavoriteDataSource getInstance(WorkDao workDao, PreferenceStore preferenceStore,
                                                      AppExecutors appExecutors) {
        // Only the WorkDao reference is compared, so a call with the same dao but another
        // PreferenceStore or AppExecutors returns the held instance unchanged. The check is
        // repeated inside the lock because another thread may have built the instance between the
        // first check and entering the block.
        if (instance == null || instance.favoriteDao != workDao) {
            synchronized (LocalFavoriteDataSource.class) {
                if (instance == null || instance.favoriteDao != workDao) {
                    instance = new LocalFavoriteDataSource(workDao, preferenceStore, appExecutors);
                }
            }
        }
        return instance;
    }

    /**
     * With a FavoriteDaoImpl behind favoriteDao, the whole save runs inside one transaction.
     */
    private void persistFavorites(List favorites) {
        favoriteDao.saveFavorites(favorites);
    }

    @Override
    public void clearFavorites() {
        Runnable clearFavoritesRunnable = new Runnable() {
            @Override
            public void run() {
                favoriteDao.deleteAllFavorites();
            }
        };

        // Returns at once. Whether a task queued after this sees the cleared table depends on how
        // the network executor orders its tasks.
        appExecutors.getNetworkExecutor().execute(clearFavoritesRunnable);
    }

    @Override
    public void removeFavorite(Favorite favorite, ActionCallback callback) {
        Runnable removeRunnable = new Runnable() {
            @Override
            public void run() {
                favoriteDao.deleteFavorite(favorite);
            }
        };

        appExecutors.getNetworkExecutor().execute(removeRunnable);
    }

    @Override
    public void addFavorite(Favorite favorite, ActionCallback callback) {
        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                favoriteDao.insertFavorite(favorite);
            }
        };

        appExecutors.getNetworkExecutor().execute(addRunnable);
    }

    @Override
    public void loadFavorites(List<String> categoryIds, ListCallback<Favorite> callback) {
        Runnable loadTaskRunnable = new Runnable() {
            @Override
            public void run() {
                // An empty result is still passed to onSuccess, unlike in loadCategories.
                final List<Favorite> items = favoriteDao.getFavoritesByCategoryIds(categoryIds);
                // The query runs on the worker thread; only the callback is moved to the main
                // thread.
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(items);
                    }
                });
            }
        };

        appExecutors.getNetworkExecutor().execute(loadTaskRunnable);
    }

    @Override
    public void saveFavorites(List<Favorite> favorites) {
        Runnable saveTaskRunnable = () -> persistFavorites(favorites);

        appExecutors.getNetworkExecutor().execute(saveTaskRunnable);
    }

    @Override
    public void updateCategory(FavoriteCategory category, DataCallback<FavoriteCategory> callback) {
        Runnable clearRunnable = new Runnable() {
            @Override
            public void run() {
                // insertCategory replaces a row that clashes on key, so this call both adds new
                // categories and updates existing ones.
                favoriteDao.insertCategory(category);
            }
        };

        appExecutors.getNetworkExecutor().execute(clearRunnable);
    }

    /**
     * Stores the library's last synchronized date.
     */
    @Override
    public void saveLastSyncDate(long synchronizedDate) {
        // Synchronized date record
        preferences.putLong("LIBRARY_SYNCHRONIZED_DATE", synchronizedDate).applyChanges();
    }

    @Override
    public void loadCategories(ListCallback<FavoriteCategory> callback) {
        Runnable loadRunnable = new Runnable() {
            @Override
            public void run() {
                final List<FavoriteCategory> categories = favoriteDao.getAllCategories();
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty category table is reported as ErrorType.DATA instead of as an
                        // empty list.
                        if (categories.size() != 0) {
                            callback.onSuccess(categories);
                        } else {
                            callback.onError(ErrorType.DATA);
                        }
                    }
                });
            }
        };

        appExecutors.getNetworkExecutor().execute(loadRunnable);
    }

    @Override
    public void saveCategories(List<FavoriteCategory> categories) {
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                favoriteDao.insertCategories(categories);
            }
        };

        appExecutors.getNetworkExecutor().execute(saveRunnable);
    }

    @Override
    public void clearCategories() {
        Runnable clearRunnable = new Runnable() {
            @Override
            public void run() {
                favoriteDao.deleteAllCategories();
            }
        };

        appExecutors.getNetworkExecutor().execute(clearRunnable);
    }

    @Override
    public void checkFavorite(String novelId, DataCallback<Boolean> callback) {
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                Favorite favorite = favoriteDao.getFavorite(novelId);
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Gives true exactly when getFavorite found a row for novelId; a null
                        // novelId always gives false.
                        callback.onSuccess(favorite != null);
                    }
                });
            }
        };

        appExecutors.getNetworkExecutor().execute(checkRunnable);
    }

    /**
     * Loads the library's last synchronized date.
     */
    @Override
    public void loadLastSyncDate(DataCallback<Long> callback) {
        Runnable loadDateRunnable = new Runnable() {
            @Override
            public void run() {
                // Long.MIN_VALUE marks a missing key. Example: if no date was ever saved,
                // MIN_VALUE is read and onError(DATA) runs; a saved 5000 gives onSuccess(5000). A
                // stored MIN_VALUE is also reported as an error.
                long synchronizedDate = preferences.getLong("LIBRARY_SYNCHRONIZED_DATE", Long.MIN_VALUE);
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (synchronizedDate == Long.MIN_VALUE) {
                            callback.onError(ErrorType.DATA);
                        } else {
                            callback.onSuccess(synchronizedDate);
                        }
                    }
                });
            }
        };

        appExecutors.getNetworkExecutor().execute(loadDateRunnable);
    }

}
