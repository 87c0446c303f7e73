/*
 * Downloads every free, not yet cached chapter of one novel. start loads the catalog, keeps
 * chapters priced at zero, drops empty chapters and those already stored with the same update
 * date, sets totalCount to what remains and queues one fetch task per chapter on the background
 * executor. Each task fetches, decodes and saves its chapter, then records success or failure
 * under the object lock, since counters and results are shared by all tasks. Per-chapter events
 * and the final list are posted to the main-thread executor once succeeded plus failed reaches
 * totalCount.
 */
package com.lorleria.purebook.download;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Catalog.ChapterInfo;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.repository.CatalogRepository;
import com.lorleria.purebook.data.repository.ChapterDataSource;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.exception.ValidationException;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.RequestSigner;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class NovelDownloader {

    private final String novelId;
    private final ApiService api;
    private final CatalogRepository catalogRepository;
    private final ChapterDataSource chapterDataSource;
    private final ChapterRepository chapterRepository;
    private final AppExecutors executors;
    /**
     * Filled in the order chapters finish, not chapter order; guarded by the object lock because
     * fetch tasks add to it from background threads.
     */
    private final List<DownloadedChapter> results;
    private final DownloadCallback callback;
    private int totalCount;
    private int failedCount;
    private int succeededCount;
    /**
     * Set by start and cleared only on a catalog error; after a successful download it stays set,
     * so start on a finished downloader does nothing.
     */
    private boolean running = false;

    NovelDownloader(String novelId,
                    ApiService api,
                    CatalogRepository catalogRepository,
                    ChapterDataSource chapterDataSource,
                    ChapterRepository chapterRepository,
                    AppExecutors executors,
                    DownloadCallback callback) {
        this.novelId = Preconditions.checkNotNull(novelId);
        this.api = Preconditions.checkNotNull(api);
        this.catalogRepository = Preconditions.checkNotNull(catalogRepository);
        this.chapterDataSource = Preconditions.checkNotNull(chapterDataSource);
        this.chapterRepository = Preconditions.checkNotNull(chapterRepository);
        this.executors = Preconditions.checkNotNull(executors);
        this.callback = Preconditions.checkNotNull(callback);

        failedCount = 0;
        succeededCount = 0;
        // Stays -1 until the chapter list is filtered, so isFinished is false while no chapter has
        // been handled.
        totalCount = -1;
        results = new ArrayList<>();
    }

    /**
     * Returns true only for a cached chapter with the same number, normalized title and normalized
     * update date. The first number-and-title match decides: a different date ends the search with
     * false, and later cached entries are not looked at.
     */
    private boolean isCached(ChapterInfo chapterInfo, List<Chapter> cachedChapters) {
        for (Chapter cachedChapter : cachedChapters) {
            if (chapterInfo.getChapterNumber() == cachedChapter.getChapterNumber() &&
                    StringUtils.isSameNormalized(chapterInfo.getChapterName(), cachedChapter.getTitle())) {
                if (StringUtils.isSameNormalized(chapterInfo.getChapterUpdatedDate(),
                        cachedChapter.getChapterUpdatedDate())) {
                    return true;
                } else {
                    // The cached copy is outdated: delete it so the chapter is downloaded again.
                    chapterDataSource.deleteChapter(cachedChapter);
                    break;
                }
            }
        }
        return false;
    }

    private void fetchChapter(String novelId, int chapterNumber,
                              ChapterInfo chapterInfo) {
        try {
            // execute runs synchronously and blocks the background thread running this task, so
            // this method must not run on the main thread.
            Response<Chapter> response = api.getChapterContent(206,
                    novelId,
                    chapterNumber).execute();
            // An unsuccessful response or an empty body falls through to recordFailure below.
            if (response.isSuccessful()) {
                Chapter chapter = response.body();
                if (chapter != null) {
                    // Novel id, number and update date are copied from the catalog entry, so later
                    // isCached checks compare the catalog's own values.
                    chapter.setNovelId(chapterInfo.getNovelId());
                    chapter.setChapterNumber(chapterInfo.getChapterNumber());
                    chapter.setChapterUpdatedDate(chapterInfo.getChapterUpdatedDate());

                    // Escaped line breaks become CRLF, e.g. "a&lt;br&gt;b" becomes "a\r\nb".
                    chapter.setText(RequestSigner.decrypt(chapter.getText())
                            .replaceAll("&lt;br&gt;", "\r\n")
                            .replaceAll("&lt;br/&gt;", "\r\n")
                            .replaceAll("&quot;", "\"")
                            .replaceAll("&amp;#160;", " "));
                    // Here only a doubled &lt;br/&gt; collapses into one CRLF. A single one is
                    // left unchanged.
                    chapter.setAuthorWords(chapter.getAuthorWords()
                            .replaceAll("&lt;br&gt;", "\r\n")
                            .replaceAll("&lt;br/&gt;&lt;br/&gt;", "\r\n")
                            .replaceAll("&nbsp;&nbsp;", "  ")
                            .replaceAll("&amp;#160;", " "));

                    saveChapter(chapter, chapterInfo);
                    return;
                }
            }
            recordFailure(chapterInfo);
        } catch (IOException ex) {
            // A network failure counts as a failed chapter, keeping the counts moving toward
            // totalCount so completion is still reported.
            recordFailure(chapterInfo);
            ex.printStackTrace();
        }
    }

    private void notifyChapterFailed(int totalCount,
                                     int succeededCount,
                                     int failedCount,
                                     ChapterInfo chapterInfo) {
        callback.onChapterFailed(totalCount, succeededCount, failedCount,
                chapterInfo.getChapterName());
    }

    private void notifyChapterFinished(int totalCount,
                                       int succeededCount,
                                       int failedCount,
                                       ChapterInfo chapterInfo) {
        callback.onChapterFinished(totalCount, succeededCount, failedCount,
                chapterInfo.getChapterName());
    }

    private void notifyCompleted(List<DownloadedChapter> result) {
        callback.onCompleted(result);
    }

    private Runnable createFetchTask(ChapterInfo chapterInfo) {
        Preconditions.checkNotNull(chapterInfo);
        String novelId = chapterInfo.getNovelId();
        int chapterNumber = chapterInfo.getChapterNumber();
        // A missing novel id or negative chapter number yields no task; the caller records that
        // chapter as failed instead.
        if (Strings.isNullOrEmpty(novelId) || chapterNumber < 0) {
            return null;
        }
        // novelId here is taken from the catalog entry, not from the downloader's field.
        return () -> fetchChapter(novelId, chapterNumber, chapterInfo);
    }

    private void saveChapter(Chapter chapter, ChapterInfo chapterInfo) {
        chapterRepository.saveChapter(chapter);
        recordSuccess(chapterInfo);
    }

    /**
     * Synchronized because fetch tasks on the background executor call it concurrently. Counts are
     * copied to locals before posting, so the main-thread callback sees the values at this moment
     * rather than later ones.
     */
    private synchronized void recordFailure(ChapterInfo chapterInfo) {
        results.add(new DownloadedChapter(chapterInfo, false));
        failedCount += 1;
        int succeeded = succeededCount;
        int total = totalCount;
        int failed = failedCount;
        executors.getMainThreadExecutor().execute(() ->
                notifyChapterFailed(total, succeeded, failed, chapterInfo));
        // Checked after every record, so the last chapter, whether it succeeded or failed,
        // triggers completion.
        checkCompletion();
    }

    private synchronized void recordSuccess(ChapterInfo chapterInfo) {
        results.add(new DownloadedChapter(chapterInfo, true));
        succeededCount += 1;
        int succeeded = succeededCount;
        int total = totalCount;
        int failed = failedCount;
        executors.getMainThreadExecutor().execute(() ->
                notifyChapterFinished(total, succeeded, failed, chapterInfo));
        checkCompletion();
    }

    private synchronized void checkCompletion() {
        if (isFinished()) {
            // The copy gives the callback its own list, separate from the locked results field.
            List<DownloadedChapter> result = new ArrayList<>(results);
            executors.getMainThreadExecutor().execute(() -> NovelDownloader.this
                    .notifyCompleted(result));
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // onCreating is reported before the catalog request, on the thread that called start.
        callback.onCreating();
        catalogRepository.markOutdated();
        catalogRepository.getCatalog(novelId, new DataCallback<Catalog>() {
            @Override
            public void onError(ErrorType errorType) {
                callback.onError(errorType);
                // Clearing running lets the same downloader be started again after a catalog
                // error.
                NovelDownloader.this.running = false;
            }

            @Override
            public void onSuccess(Catalog data) {
                if (data.getChaptersInfo() == null) {
                    throw new ValidationException("getChaptersInfo should not be null.");
                }
                final LinkedList<ChapterInfo> chapters = new LinkedList<>();
                for (ChapterInfo chapterInfo : data.getChaptersInfo()) {
                    // The two bounds together keep only chapters whose price is exactly zero; paid
                    // chapters are skipped and never counted.
                    if (chapterInfo.getPrice() >= 0 && chapterInfo.getPrice() <= 0) {
                        chapters.add(chapterInfo);
                    }
                }
                chapterDataSource.getChapters(novelId, new ListCallback<Chapter>() {
                    @Override
                    public void onError(ErrorType errorType) {
                        throw new UnreachableCodeException();
                    }

                    @Override
                    public void onSuccess(List<Chapter> data) {
                        ListIterator<ChapterInfo> chapterIterator = chapters.listIterator();
                        while (chapterIterator.hasNext()) {
                            ChapterInfo chapterInfo = chapterIterator.next();
                            // Chapters with size 0 and cached ones are removed before counting, so
                            // they are not part of totalCount.
                            if (chapterInfo.getChapterSize() == 0 || isCached(chapterInfo, data)) {
                                chapterIterator.remove();
                            }
                        }

                        // Set only here, after filtering; for example 12 free chapters of which 5
                        // are cached or empty leave 7, and completion fires once 7 chapters are
                        // recorded.
                        totalCount = chapters.size();

                        if (totalCount == 0) {
                            // With nothing left to fetch, completion is reported at once with an
                            // empty list, and onChapterCount is not called.
                            callback.onCompleted(new ArrayList<>(0));
                        } else {
                            callback.onChapterCount(totalCount);

                            for (ChapterInfo info : chapters) {
                                Runnable task = createFetchTask(info);
                                if (task == null) {
                                    // Recording a failure keeps the chapter in the count, so the
                                    // total can still be reached.
                                    recordFailure(info);
                                } else {
                                    executors.getBackgroundExecutor().execute(task);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public synchronized boolean isFinished() {
        // For example, a total of 7 with 5 succeeded and 2 failed is finished; synchronized so it
        // reads counters written by fetch tasks consistently.
        return (failedCount + succeededCount) == totalCount;
    }

    /**
     * Per-chapter events and completion after fetching arrive through the main-thread executor;
     * the others, and completion of an empty download, are called directly from start or the
     * repository callbacks.
     */
    public interface DownloadCallback {
        void onCreating();

        void onError(ErrorType errorType);

        void onChapterCount(int chapterCount);

        void onChapterFailed(int totalCount,
                             int succeededCount,
                             int failedCount,
                             String chapterName);

        void onChapterFinished(int totalCount,
                               int succeededCount,
                               int failedCount,
                               String chapterName);

        void onCompleted(List<DownloadedChapter> result);
    }
}
