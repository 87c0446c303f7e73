/*
 * Serves the local side of novel lookups: search history through SearchTraceDao, and keyword
 * matches among followed authors and favorites. Reads run on the disk executor and post their
 * result to the main-thread executor, while saves and clears are queued with no callback. Catalog
 * searches, search conditions and category listings throw UnsupportedMethodException at once, so a
 * caller must send them to another source.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.NovelDataSource;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.Pair;

import java.util.Date;
import java.util.List;

/**
 * Search history and the local matches among followed authors and favorites; the searches
 * themselves are the server's. Database work runs on the disk executor; results arrive on the
 * main thread.
 */
public class NovelLocalDataSource implements NovelDataSource {
    private final SearchTraceDao searchTraceDao;
    private final AppExecutors appExecutors;

    public NovelLocalDataSource(SearchTraceDao searchTraceDao, AppExecutors appExecutors) {
        this.searchTraceDao = checkNotNull(searchTraceDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * Authors and favorites whose name contains the keyword; never an error.
     */
    @Override
    public void getAuthorsAndFavorites(String keyword,
                                       DataCallback<Pair<List<Author>, List<Favorite>>> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            // Both lookups run in the same disk task and arrive together in one pair, with the
            // author list first and the favorites second.
            Pair<List<Author>, List<Favorite>> result = new Pair<>(
                    searchTraceDao.getAuthorsByReader(keyword), searchTraceDao.getFavorites(keyword));
            appExecutors.getMainThreadExecutor().execute(() -> callback.onSuccess(result));
        });
    }

    @Override
    public void searchNovels(String keyword, int page, String category, String subCategory,
                             String publication, String length, String lastUpdate,
                             String priceFilter, String order, String status, String freeLimit,
                             int currentPage, int pageLimit, int type,
                             ListCallback<NovelInfo> callback) {
        // Thrown on the caller's thread before anything is queued, so the callback is never
        // called.
        throw new UnsupportedMethodException();
    }

    @Override
    public void getSearchConditions(ListCallback<SearchCondition> callback) {
        // Same as searchNovels: the exception is thrown at once and the callback never runs.
        throw new UnsupportedMethodException();
    }

    /**
     * Clears the search history.
     */
    @Override
    public void clearSearchTraces() {
        // Queued with no callback, so the caller is not told when the history is gone.
        appExecutors.getDiskIOExecutor().execute(searchTraceDao::deleteAllSearchTraces);
    }

    /**
     * Newest first; an empty history is reported as DATA.
     */
    @Override
    public void getSearchTraces(ListCallback<SearchTrace> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            // The order comes from SearchTraceDao; here only emptiness is checked, and an empty
            // list becomes onError(DATA) instead of a success.
            List<SearchTrace> searchTraces = searchTraceDao.getSearchTraces();
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (searchTraces.size() != 0) {
                    callback.onSuccess(searchTraces);
                } else {
                    callback.onError(ErrorType.DATA);
                }
            });
        });
    }

    @Override
    public void saveSearchTrace(String keyword) {
        // The time stamp is taken on the caller's thread when saveSearchTrace is called, not when
        // the row is written.
        SearchTrace searchTrace = new SearchTrace(keyword, new Date());
        appExecutors.getDiskIOExecutor().execute(() -> searchTraceDao.insertSearchTrace(searchTrace));
    }

    @Override
    public void getNovelsByCategory(String type, int page, int category, int period,
                                    ListCallback<NovelInfo> callback) {
        // Also thrown at once on the caller's thread, and the callback never runs.
        throw new UnsupportedMethodException();
    }
}
