/*
 * Keeps catalogs in an in-memory map keyed by novel id, in front of a local source and a remote
 * source. getCatalog tries memory, then local, then remote. While the shared outdated flag is set,
 * it skips memory and local and goes to remote, which falls back to local on any error except
 * authentication. Every catalog that is stored resets the flag. refreshCatalog first gives the
 * local catalog as is, then gives a remote deep copy. buyChapters, after the remote purchase
 * succeeds, sets the price of the bought chapters to zero in the cached catalog.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.lorleria.purebook.util.CollectionUtils.hasNull;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.util.PerformanceTimer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogRepository implements CatalogDataSource {

  private static CatalogRepository instance;

  /**
   * Keyed by catalog.getNovelId(). Entries are removed only all at once, by clearCache.
   */
  private Map<String, Catalog> cache;
  /**
   * A single flag for all novels. markOutdated and clearCache set it, and cacheCatalog clears it.
   */
  private boolean outdated = false;

  private CatalogDataSource localDataSource;
  private CatalogDataSource remoteDataSource;

  private CatalogRepository(CatalogDataSource local, CatalogDataSource remote) {
    localDataSource = checkNotNull(local);
    remoteDataSource = checkNotNull(remote);

    cache = new LinkedHashMap<>();
  }

  public static CatalogRepository getInstance(CatalogDataSource local, CatalogDataSource remote) {
    if (instance == null || instance.localDataSource != local || instance.remoteDataSource != remote) {
      instance = new CatalogRepository(local, remote);
    }

    return instance;
  }

  private void cacheCatalog(Catalog catalog) {
    cache.put(catalog.getNovelId(), catalog);
    // Caching any one novel clears the flag for every novel, so other cached entries are served
    // from memory again.
    outdated = false;
  }

  @Override
  public void buyChapters(
          final String novelId, final List<Integer> chapterIds, final ActionCallback callback) {
    remoteDataSource.buyChapters(novelId, chapterIds, new ActionCallback() {
      @Override
      public void onSuccess() {
        // The caller's callback goes to the local purchase, so the caller hears the result from
        // that source, not from this method.
        localDataSource.buyChapters(novelId, chapterIds, callback);

        Catalog catalog = cache.get(novelId);

        // The price patch is skipped when the novel is not cached or when hasNull reports a null
        // among the catalog and its chapter info.
        if (catalog != null && !hasNull(catalog, catalog.getChaptersInfo())) {
          int chapterSize = catalog.getChaptersInfo().size();

          for (Integer chapterId : chapterIds) {
            // Chapter ids count from 1. With 10 chapters, ids 1 to 10 map to indexes 0 to 9, and
            // ids 0 or 11 are skipped.
            int index = chapterId - 1;

            if (index >= 0 && index <= chapterSize - 1) {
              // Only the in-memory copy is changed, so a later getCatalog from memory shows price
              // 0 without a reload.
              catalog.getChaptersInfo().get(index).setPrice(0);
            }
          }
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        callback.onError(errorType);
      }
    });
  }

  @Override
  public void clearCache() {
    localDataSource.clearCache();
    cache.clear();

    // With the map now empty, the set flag sends the next getCatalog to the remote source first.
    markOutdated();
  }

  @Override
  public void saveCatalog(Catalog catalog) {
    localDataSource.saveCatalog(catalog);

    cacheCatalog(catalog);
  }

  @Override
  public void getCatalog(final String novelId, final DataCallback<Catalog> callback) {
    Catalog cachedCatalog = cache.get(novelId);

    if (cachedCatalog != null && !outdated) {
      PerformanceTimer timer = PerformanceTimer.start("Load catalog from memory");
      // A deep copy keeps the caller's changes out of the cached catalog.
      callback.onSuccess(cachedCatalog.deepClone());
      timer.logElapsedTime();
      return;
    }

    // Reached when the entry is missing or the flag is set. A set flag skips both memory and
    // local.
    if (outdated) {
      fetchCatalogRemote(novelId, callback);
      return;
    }

    final PerformanceTimer timer = PerformanceTimer.start("Load catalog from database");

    localDataSource.getCatalog(novelId, new DataCallback<Catalog>() {
      @Override
      public void onSuccess(Catalog catalog) {
        // Caching here also clears the outdated flag.
        cacheCatalog(catalog);
        callback.onSuccess(catalog.deepClone());
        timer.logElapsedTime();
      }

      @Override
      public void onError(ErrorType errorType) {
        // Any local error tries remote. Remote then falls back to local again unless the error is
        // authentication.
        fetchCatalogRemote(novelId, callback);
      }
    });
  }

  public void refreshCatalog(
          final String novelId,
          final DataCallback<Catalog> callback,
          final LifecycleListener listener) {
    localDataSource.getCatalog(novelId, new DataCallback<Catalog>() {
      @Override
      public void onSuccess(Catalog catalog) {
        // The local catalog is handed over uncloned and is not cached. The callback's onSuccess
        // may then run a second time with the remote copy.
        callback.onSuccess(catalog);

        remoteDataSource.getCatalog(novelId, new DataCallback<Catalog>() {
          @Override
          public void onSuccess(Catalog catalog) {
            // Sets the requested id so that cacheCatalog stores the catalog under that key.
            catalog.setNovelId(novelId);

            callback.onSuccess(catalog.deepClone());
            localDataSource.saveCatalog(catalog);
            cacheCatalog(catalog);
          }

          @Override
          public void onError(ErrorType errorType) {
            // Ignored: the local catalog has already been delivered.
          }
        });
      }

      @Override
      public void onError(ErrorType errorType) {
        // onStart runs only when there is no local catalog. onStop runs only when the remote read
        // succeeds; on remote failure only onError is called.
        listener.onStart();

        remoteDataSource.getCatalog(novelId, new DataCallback<Catalog>() {
          @Override
          public void onSuccess(Catalog catalog) {
            catalog.setNovelId(novelId);
            callback.onSuccess(catalog.deepClone());

            localDataSource.saveCatalog(catalog);
            cacheCatalog(catalog);

            listener.onStop();
          }

          @Override
          public void onError(ErrorType errorType) {
            callback.onError(errorType);
          }
        });
      }
    });
  }

  /**
   * The remote read falls back to local. A catalog from local here reaches the caller uncached and
   * not deep-copied.
   */
  private void fetchCatalogRemote(final String novelId, final DataCallback<Catalog> callback) {
    remoteDataSource.getCatalog(novelId, new DataCallback<Catalog>() {
      @Override
      public void onSuccess(Catalog catalog) {
        catalog.setNovelId(novelId);

        callback.onSuccess(catalog.deepClone());
        cacheCatalog(catalog);
        localDataSource.saveCatalog(catalog);
      }

      @Override
      public void onError(ErrorType errorType) {
        // Authentication failures reach the caller. Other errors are answered by the local source
        // directly.
        if (errorType == ErrorType.AUTHENTICATION) {
          callback.onError(errorType);
          return;
        }

        localDataSource.getCatalog(novelId, callback);
      }
    });
  }

  public void markOutdated() {
    outdated = true;
  }
}
