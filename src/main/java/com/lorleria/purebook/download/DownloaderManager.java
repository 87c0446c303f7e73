/*
 * Keeps one process-wide manager that holds at most one NovelDownloader per novel id.
 * getDownloader reuses an unfinished downloader or builds a new one whose callback forwards every
 * event to the caller's callback and, on completion, drops the entry so the next request starts
 * fresh. The repositories and executors given at construction are handed to each downloader it
 * creates.
 */
package com.lorleria.purebook.download;

import com.lorleria.purebook.data.repository.CatalogRepository;
import com.lorleria.purebook.data.repository.ChapterDataSource;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.util.AppExecutors;

import com.google.common.base.Preconditions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloaderManager {
    private static DownloaderManager instance;

    private final ApiService api;
    private CatalogRepository catalogRepository;
    private ChapterDataSource chapterDataSource;
    private ChapterRepository chapterRepository;
    private AppExecutors executors;
    /**
     * Keyed by novel id; an entry stays until its downloader reports completion or is replaced
     * after finishing.
     */
    private Map<String, NovelDownloader> downloaders;

    private DownloaderManager(ApiService api,
                              CatalogRepository catalogRepository,
                              ChapterDataSource chapterDataSource,
                              ChapterRepository chapterRepository,
                              AppExecutors executors) {
        this.api = Preconditions.checkNotNull(api);
        this.catalogRepository = Preconditions.checkNotNull(catalogRepository);
        this.chapterDataSource = Preconditions.checkNotNull(chapterDataSource);
        this.chapterRepository = Preconditions.checkNotNull(chapterRepository);
        this.executors = Preconditions.checkNotNull(executors);
        this.downloaders = new LinkedHashMap<>();
    }

    private void removeDownloader(String novelId) {
        downloaders.remove(novelId);
    }

    /**
     * Later calls return the existing instance and ignore their arguments, unless the repositories
     * were rebuilt (for a new Application), which rebuilds the manager with them.
     */
    public static DownloaderManager getInstance(ApiService api,
                                                CatalogRepository catalogRepository,
                                                ChapterDataSource chapterDataSource,
                                                ChapterRepository chapterRepository,
                                                AppExecutors executors) {
        // The first check avoids locking on the common path; the second, inside the lock, stops
        // two threads that both saw a stale instance from each building one. Repositories are
        // compared by reference, so a distinct repository object always causes a rebuild.
        if (instance == null || instance.chapterRepository != chapterRepository) {
            synchronized (DownloaderManager.class) {
                if (instance == null || instance.chapterRepository != chapterRepository) {
                    instance = new DownloaderManager(
                            api,
                            catalogRepository,
                            chapterDataSource,
                            chapterRepository,
                            executors);
                }
            }
        }
        return instance;
    }

    public NovelDownloader getDownloader(String novelId,
                                         NovelDownloader.DownloadCallback callback) {
        Preconditions.checkNotNull(novelId, "Novel id must not be null");
        Preconditions.checkNotNull(callback, "Download callback must be assigned.");
        NovelDownloader downloader = downloaders.get(novelId);
        // A finished downloader still has its running flag set, so calling start on it would do
        // nothing; it is replaced. One still loading its catalog keeps totalCount at -1, is not
        // finished and is reused.
        if (downloader == null || downloader.isFinished()) {
            downloader = new NovelDownloader(
                    novelId,
                    api,
                    catalogRepository,
                    chapterDataSource,
                    chapterRepository,
                    executors,
                    new NovelDownloader.DownloadCallback() {
                        @Override
                        public void onChapterFinished(int totalCount,
                                                      int succeededCount,
                                                      int failedCount,
                                                      String chapterName) {
                            callback.onChapterFinished(totalCount,
                                    succeededCount,
                                    failedCount,
                                    chapterName);
                        }

                        @Override
                        public void onChapterCount(int chapterCount) {
                            callback.onChapterCount(chapterCount);
                        }

                        @Override
                        public void onCompleted(List<DownloadedChapter> result) {
                            callback.onCompleted(result);
                            // The entry is removed only after the caller has been told; even if
                            // the caller asks again inside onCompleted, the isFinished check
                            // replaces the finished downloader.
                            removeDownloader(novelId);
                        }

                        @Override
                        public void onCreating() {
                            callback.onCreating();
                        }

                        // An error leaves the map entry in place; the downloader clears its
                        // running flag, so the same instance can be started again.
                        @Override
                        public void onError(ErrorType errorType) {
                            callback.onError(errorType);
                        }

                        @Override
                        public void onChapterFailed(int totalCount,
                                                    int succeededCount,
                                                    int failedCount,
                                                    String chapterName) {
                            callback.onChapterFailed(totalCount,
                                    succeededCount,
                                    failedCount,
                                    chapterName);
                        }
                    });
            // A new downloader overwrites any finished one stored under the same id.
            downloaders.put(novelId, downloader);
        }
        return downloader;
    }
}
