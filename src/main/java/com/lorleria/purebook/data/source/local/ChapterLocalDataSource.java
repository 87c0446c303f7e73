/*
 * Wraps ChapterDao so callers never touch the database on their own thread: each method queues the
 * DAO call on the disk executor, and the reads then post their result to the main-thread executor.
 * Writes return at once with no callback, so a caller cannot tell when a save or delete has
 * finished. getStoredChapters reuses getChapters, while getChapter can skip the database entirely.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.repository.ChapterDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

/**
 * Stored chapter texts. Database work runs on the disk executor; results arrive on the main
 * thread.
 */
public class ChapterLocalDataSource implements ChapterDataSource {
    private final ChapterDao chapterDao;
    private final AppExecutors appExecutors;

    public ChapterLocalDataSource(ChapterDao chapterDao, AppExecutors appExecutors) {
        this.chapterDao = checkNotNull(chapterDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    @Override
    public void clearChapters(String novelId) {
        appExecutors.getDiskIOExecutor().execute(() -> chapterDao.deleteChapters(novelId));
    }

    @Override
    public void getChapters(String novelId, ListCallback<Chapter> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            List<Chapter> chapters = chapterDao.getChapters(novelId);
            // Always a success, even for an empty list; unlike getChapter, no DATA error is raised
            // here.
            appExecutors.getMainThreadExecutor().execute(() -> callback.onSuccess(chapters));
        });
    }

    @Override
    public void saveChapter(Chapter chapter) {
        appExecutors.getDiskIOExecutor().execute(() -> chapterDao.saveChapter(chapter));
    }

    @Override
    public void deleteChapter(Chapter chapter) {
        // Only the novel id and chapter number of the passed chapter are used; its other fields do
        // not matter.
        appExecutors.getDiskIOExecutor().execute(
                () -> chapterDao.deleteChapter(chapter.getNovelId(), chapter.getChapterNumber()));
    }

    /**
     * The chapters stored for the novel (the catalog marks them), possibly none.
     */
    @Override
    public void getStoredChapters(String novelId, ListCallback<Chapter> callback) {
        // Same query and the same always-success behaviour as getChapters.
        getChapters(novelId, callback);
    }

    /**
     * A chapter not stored, or asked for online, is reported as DATA, so the server is asked.
     */
    @Override
    public void getChapter(String novelId, int index, boolean online, DataCallback<Chapter> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            // With online true the database is not read at all. getChapter(id, 3, true, cb) still
            // passes through both executors and ends in onError(DATA), which sends the caller to
            // the server.
            Chapter chapter = online ? null : chapterDao.getChapter(novelId, index);
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (chapter != null) {
                    callback.onSuccess(chapter);
                } else {
                    callback.onError(ErrorType.DATA);
                }
            });
        });
    }

    @Override
    public void clearAll() {
        // Removes the stored texts of every novel, not just one novel as clearChapters does.
        appExecutors.getDiskIOExecutor().execute(chapterDao::deleteAllChapters);
    }
}
