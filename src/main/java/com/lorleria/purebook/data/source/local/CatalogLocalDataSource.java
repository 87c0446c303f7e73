package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CatalogDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

/**
 * Stored catalogs. Database work runs on the disk executor; results arrive on the main thread.
 */
public class CatalogLocalDataSource implements CatalogDataSource {
    private final CatalogDao catalogDao;
    private final AppExecutors appExecutors;

    public CatalogLocalDataSource(CatalogDao catalogDao, AppExecutors appExecutors) {
        this.catalogDao = checkNotNull(catalogDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * Called after the server sold the chapters: the stored entries become free, then the callback
     * is told.
     */
    @Override
    public void buyChapters(String novelId, List<Integer> indexes, ActionCallback callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            catalogDao.setChaptersBought(novelId, indexes);
            appExecutors.getMainThreadExecutor().execute(callback::onSuccess);
        });
    }

    @Override
    public void clearCache() {
        appExecutors.getDiskIOExecutor().execute(catalogDao::deleteAllCatalogs);
    }

    @Override
    public void saveCatalog(Catalog catalog) {
        appExecutors.getDiskIOExecutor().execute(() -> catalogDao.saveCatalog(catalog));
    }

    /**
     * A novel with no stored catalog is reported as DATA.
     */
    @Override
    public void getCatalog(String novelId, DataCallback<Catalog> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            Catalog catalog = catalogDao.getCatalog(novelId);
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (catalog != null) {
                    callback.onSuccess(catalog);
                } else {
                    callback.onError(ErrorType.DATA);
                }
            });
        });
    }
}
