/*
 * Puts an in-memory cache of favorites and categories in front of a local and a remote
 * FavoriteDataSource. Loads answer from memory while it is filled and not dirty, go straight to
 * the remote source when dirty, and otherwise read the local source first, turning to the remote
 * one when local data is empty or fails. A remote success fills memory and the local store, and a
 * remote error other than AUTHENTICATION falls back to local data. Changes go to the remote source
 * first, and results from memory or the remote source pass through deepCloneList before reaching
 * callers.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.CollectionUtils;
import com.lorleria.purebook.util.PerformanceTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CachedFavoriteRepository implements FavoriteDataSource {

    /**
     * Built once; getInstance with other sources than the held instance's (those of a new
     * Application) builds a new one.
     */
    private static CachedFavoriteRepository instance;

    /**
     * Both sources are fixed at construction and never null; getInstance compares them by identity
     * to decide whether to rebuild.
     */
    private FavoriteDataSource localSource;
    private FavoriteDataSource remoteSource;

    /**
     * Keyed by novel id in the order favorites were cached; null before the first fill and after
     * clearFavorites.
     */
    private Map<String, Favorite> favoritesById;
    /**
     * Null before the first fill and after clearCategories; a LinkedList once created.
     */
    private List<FavoriteCategory> categories;

    /**
     * Set by markFavoritesDirty and clearFavorites and reset only by cacheFavorites; while true,
     * loadFavorites skips both memory and the local source, and the category flag follows the same
     * rule.
     */
    private boolean favoritesDirty = false;
    private boolean categoriesDirty = false;

    private CachedFavoriteRepository(FavoriteDataSource localSource, FavoriteDataSource remoteSource) {
        this.localSource = checkNotNull(localSource);
        this.remoteSource = checkNotNull(remoteSource);
    }

    public static CachedFavoriteRepository getInstance(FavoriteDataSource localSource,
                                                       FavoriteDataSource remoteSource) {
        // Sources are compared with !=, so equal but distinct objects still build a new instance
        // and drop the old cache.
        if (instance == null || instance.localSource != localSource || instance.remoteSource != remoteSource) {
            instance = new CachedFavoriteRepository(localSource, remoteSource);
        }
        return instance;
    }

    private void cacheFavorites(Favorite[] favorites) {
        if (favoritesById == null) {
            favoritesById = new LinkedHashMap<>(favorites.length);
        }
        favoritesById.clear();
        // A repeated novel id keeps its first position but the later value: caching A(id 1), B(id
        // 2), C(id 1) maps id 1 to C, then id 2 to B.
        for (Favorite favorite : favorites) {
            favoritesById.put(favorite.getNovelId(), favorite);
        }

        favoritesDirty = false;
    }

    private void cacheCategories(FavoriteCategory[] categories) {
        if (this.categories == null) {
            this.categories = new LinkedList<>();
        }
        this.categories.clear();
        // addAll copies the elements into the list, so the array passed in is not kept.
        this.categories.addAll(Arrays.asList(categories));

        categoriesDirty = false;
    }

    public void markFavoritesDirty() {
        favoritesDirty = true;
    }

    /**
     * Nulling the map and marking it dirty sends the next loadFavorites to the remote source
     * rather than to the emptied local store.
     */
    @Override
    public void clearFavorites() {
        localSource.clearFavorites();
        favoritesById = null;
        markFavoritesDirty();
    }

    /**
     * Only the remote source sees the new favorite; memory and local data stay as they were until
     * a refresh.
     */
    @Override
    public void addFavorite(Favorite favorite, ActionCallback callback) {
        remoteSource.addFavorite(favorite, callback);
    }

    /**
     * Remote removal comes first; only on its success is the favorite dropped locally and from
     * memory, and on error nothing local changes and the error is passed through.
     */
    @Override
    public void removeFavorite(Favorite favorite, ActionCallback callback) {
        remoteSource.removeFavorite(favorite, new ActionCallback() {
            @Override
            public void onSuccess() {
                localSource.removeFavorite(favorite, callback);
                if (favoritesById != null) {
                    favoritesById.remove(favorite.getNovelId());
                }

                callback.onSuccess();
            }

            @Override
            public void onError(ErrorType errorType) {
                callback.onError(errorType);
            }
        });
    }

    private List<Favorite> filterFavoritesByCategoryIds(List<String> categoryIds) {
        // Assumes favoritesById is non-null, which its one caller checks first.
        PerformanceTimer performanceTimer = PerformanceTimer.start("getFavoritesByCategoryIds");
        // Used as a set whose values equal the keys, so a null id stores null and never matches;
        // with ids 1 and 3 and favorites in categories 1, 2, 3, the first and third are kept in
        // map order.
        Map<String, String> idMap = new HashMap<>();
        for (String id : categoryIds) {
            idMap.put(id, id);
        }
        List<Favorite> filteredFavorites = new ArrayList<>();
        for (Favorite favorite : favoritesById.values()) {
            String categoryId = favorite.getCategoryId();
            if (idMap.get(categoryId) != null) {
                filteredFavorites.add(favorite);
            }
        }
        performanceTimer.logElapsedTime();
        return filteredFavorites;
    }

    @Override
    public void loadFavorites(List<String> categoryIds, ListCallback<Favorite> callback) {
        // A clean, filled cache is filtered in memory; a dirty flag forces a remote refresh even
        // when the map is filled; otherwise the local store is read.
        if (favoritesById != null && !favoritesDirty) {
            callback.onSuccess(CollectionUtils.deepCloneList(filterFavoritesByCategoryIds(categoryIds)));
        } else if (favoritesDirty) {
            refreshFavorites(categoryIds, callback);
        } else {
            localSource.loadFavorites(categoryIds, new ListCallback<Favorite>() {
                @Override
                public void onSuccess(List<Favorite> favorites) {
                    // An empty local result counts as nothing stored and triggers a remote refresh
                    // instead of being cached.
                    if (favorites.size() != 0) {
                        cacheFavorites(favorites.toArray(new Favorite[0]));
                        callback.onSuccess(CollectionUtils.deepCloneList(favorites));
                    } else {
                        refreshFavorites(categoryIds, callback);
                    }
                }

                @Override
                public void onError(ErrorType errorType) {
                    // The local source's error path is treated as unreachable; reaching it throws.
                    throw new UnreachableCodeException();
                }
            });
        }
    }

    private void refreshFavorites(List<String> categoryIds, ListCallback<Favorite> callback) {
        // The ids are copied into a new list so the remote source works on its own list.
        remoteSource.loadFavorites(new ArrayList<>(categoryIds), new ListCallback<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> favorites) {
                // Records the sync time, hands the caller a clone, then replaces the whole map
                // with this result and persists it locally.
                localSource.saveLastSyncDate(System.currentTimeMillis());
                callback.onSuccess(CollectionUtils.deepCloneList(favorites));
                cacheFavorites(favorites.toArray(new Favorite[0]));
                localSource.saveFavorites(favorites);
            }

            @Override
            public void onError(ErrorType errorType) {
                // Authentication errors reach the caller; any other error falls back to local
                // data, passed on without cloning or caching.
                if (errorType == ErrorType.AUTHENTICATION) {
                    callback.onError(errorType);
                } else {
                    localSource.loadFavorites(categoryIds, callback);
                }
            }
        });
    }

    /**
     * Writing favorites through the repository is not supported; they are stored only after remote
     * loads.
     */
    @Override
    public void saveFavorites(List<Favorite> favorites) {
        throw new UnsupportedMethodException();
    }

    /**
     * Remote first; the returned category is written locally and appended to the cached list, with
     * no existing entry removed, then a clone goes to the caller.
     */
    @Override
    public void updateCategory(FavoriteCategory category,
                               DataCallback<FavoriteCategory> callback) {
        remoteSource.updateCategory(category, new DataCallback<FavoriteCategory>() {
            @Override
            public void onSuccess(FavoriteCategory result) {
                localSource.updateCategory(result, callback);
                if (categories != null) {
                    categories.add(result);
                }

                callback.onSuccess(result.deepClone());
            }

            @Override
            public void onError(ErrorType errorType) {
                callback.onError(errorType);
            }
        });
    }

    @Override
    public void saveLastSyncDate(long synchronizedDate) {
        localSource.saveLastSyncDate(synchronizedDate);
    }

    /**
     * Unlike favorites, an empty local list is still delivered and cached; only a local error
     * triggers a remote fetch, and refreshCategories records no sync time.
     */
    @Override
    public void loadCategories(ListCallback<FavoriteCategory> callback) {
        if (categories != null && !categoriesDirty) {
            callback.onSuccess(CollectionUtils.deepCloneList(categories));
        } else if (categoriesDirty) {
            refreshCategories(callback);
        } else {
            localSource.loadCategories(new ListCallback<FavoriteCategory>() {
                @Override
                public void onSuccess(List<FavoriteCategory> favoriteCategories) {
                    callback.onSuccess(CollectionUtils.deepCloneList(favoriteCategories));
                    cacheCategories(favoriteCategories.toArray(new FavoriteCategory[0]));
                }

                @Override
                public void onError(ErrorType errorType) {
                    refreshCategories(callback);
                }
            });
        }
    }

    private void refreshCategories(ListCallback<FavoriteCategory> callback) {
        remoteSource.loadCategories(new ListCallback<FavoriteCategory>() {
            @Override
            public void onSuccess(List<FavoriteCategory> favoriteCategories) {
                callback.onSuccess(CollectionUtils.deepCloneList(favoriteCategories));
                cacheCategories(favoriteCategories.toArray(new FavoriteCategory[0]));
                localSource.saveCategories(favoriteCategories);
            }

            @Override
            public void onError(ErrorType errorType) {
                if (errorType == ErrorType.AUTHENTICATION) {
                    callback.onError(errorType);
                } else {
                    localSource.loadCategories(callback);
                }
            }
        });
    }

    @Override
    public void saveCategories(List<FavoriteCategory> categories) {
        throw new UnsupportedMethodException();
    }

    /**
     * As with clearFavorites, the dirty mark makes the next load go to the remote source.
     */
    @Override
    public void clearCategories() {
        localSource.clearCategories();
        categories = null;
        markCategoriesDirty();
    }

    /**
     * The remote answer wins; local data answers only for errors other than AUTHENTICATION.
     */
    @Override
    public void checkFavorite(String novelId, DataCallback<Boolean> callback) {
        remoteSource.checkFavorite(novelId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorType errorType) {
                if (errorType == ErrorType.AUTHENTICATION) {
                    callback.onError(errorType);
                } else {
                    localSource.checkFavorite(novelId, callback);
                }
            }
        });
    }

    @Override
    public void loadLastSyncDate(DataCallback<Long> callback) {
        localSource.loadLastSyncDate(callback);
    }

    public void markCategoriesDirty() {
        categoriesDirty = true;
    }

}
