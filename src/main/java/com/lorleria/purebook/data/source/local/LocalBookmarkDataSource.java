/*
 * Serves bookmark requests by running each BookmarkDao call on the disk I/O executor. For calls
 * that take a callback, the result is posted back on the main-thread executor. One instance is
 * shared through getInstance and keeps the DAO and executors it was built with. Methods return at
 * once and deliver results only through their callbacks. saveBookmark and deleteBookmark give no
 * signal when they finish.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.BookmarkDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

public class LocalBookmarkDataSource implements BookmarkDataSource {

  /**
   * volatile so that a thread skipping the lock in getInstance sees a fully built instance.
   */
  private static volatile LocalBookmarkDataSource instance;

  private BookmarkDao bookmarkDao;
  private AppExecutors appExecutors;

  // Prevent direct instantiation.
  private LocalBookmarkDataSource(BookmarkDao bookmarkDao, AppExecutors appExecutors) {
    this.bookmarkDao = checkNotNull(bookmarkDao);
    this.appExecutors = checkNotNull(appExecutors);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static LocalBookmarkDataSource getInstance(BookmarkDao bookmarkDao,
                                                    AppExecutors appExecutors) {
    // Only the DAO is compared, and by reference: a call with the same DAO but other executors
    // returns the held instance, which keeps its old executors. The check repeats inside the lock
    // so that two racing threads build just one instance.
    if (LocalBookmarkDataSource.instance == null || LocalBookmarkDataSource.instance.bookmarkDao != bookmarkDao) {
      synchronized (LocalBookmarkDataSource.class) {
        if (LocalBookmarkDataSource.instance == null || LocalBookmarkDataSource.instance.bookmarkDao != bookmarkDao) {
          LocalBookmarkDataSource.instance = new LocalBookmarkDataSource(bookmarkDao,
            appExecutors);
        }
      }
    }
    return LocalBookmarkDataSource.instance;
  }

  @Override
  public void getBookmarks(final ListCallback<Bookmark> callback) {
    Runnable getAllTask = new Runnable() {
      @Override
      public void run() {
        final List<Bookmark> bookmarks = bookmarkDao.getAllBookmarks();
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // An empty table is reported as onError(ErrorType.DATA), never as onSuccess with an
            // empty list.
            if (bookmarks.size() == 0) {
              callback.onError(ErrorType.DATA);
            } else {
              callback.onSuccess(bookmarks);
            }
          }
        });
      }
    };
    appExecutors.getDiskIOExecutor().execute(getAllTask);
  }

  @Override
  public void getBookmarksByNovel(final String novelId,
                                  final ListCallback<Bookmark> callback) {
    Runnable getByNovelTask = new Runnable() {
      @Override
      public void run() {
        final List<Bookmark> bookmarks = bookmarkDao.getBookmarksByNovel(novelId);
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // Unlike getBookmarks, an empty result is still passed to onSuccess.
            callback.onSuccess(bookmarks);
          }
        });
      }
    };
    appExecutors.getDiskIOExecutor().execute(getByNovelTask);
  }

  @Override
  public void saveBookmark(final Bookmark bookmark) {
    Runnable saveTask = new Runnable() {
      @Override
      public void run() {
        // The novel's auto = 1 rows are deleted first because inserting first would let an auto
        // bookmark be deleted right after it is saved. The two DAO calls run as separate
        // transactions.
        bookmarkDao.deleteBookmarksByNovel(bookmark.getNovelId());
        bookmarkDao.insertBookmark(bookmark);
      }
    };
    appExecutors.getDiskIOExecutor().execute(saveTask);
  }

  @Override
  public void findBookmark(final String novelId, final int pagePosition,
                          final DataCallback<Bookmark> callback) {
    Runnable findTask = new Runnable() {
      @Override
      public void run() {
        final Bookmark bookmark = bookmarkDao.getBookmarkAt(novelId, pagePosition);
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // When no bookmark exists at that position, the caller receives
            // onError(ErrorType.DATA) instead of a null.
            if (bookmark != null) {
              callback.onSuccess(bookmark);
            } else {
              callback.onError(ErrorType.DATA);
            }
          }
        });
      }
    };
    appExecutors.getDiskIOExecutor().execute(findTask);
  }

  @Override
  public void getBookmark(final String novelId, final DataCallback<Bookmark> callback) {
    Runnable getTask = new Runnable() {
      @Override
      public void run() {
        final Bookmark bookmark = bookmarkDao.getBookmark(novelId);
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            if (bookmark != null) {
              callback.onSuccess(bookmark);
            } else {
              callback.onError(ErrorType.DATA);
            }
          }
        });
      }
    };
    appExecutors.getDiskIOExecutor().execute(getTask);
  }

  @Override
  public void deleteBookmark(final String novelId, final int pagePosition) {
    Runnable deleteTask = new Runnable() {
      @Override
      public void run() {
        bookmarkDao.deleteBookmark(novelId, pagePosition);
      }
    };
    appExecutors.getDiskIOExecutor().execute(deleteTask);
  }

  @Override
  public void syncBookmarks(final List<Bookmark> bookmarks, final ActionCallback callback) {
    appExecutors.getDiskIOExecutor().execute(new Runnable() {
      @Override
      public void run() {
        bookmarkDao.replaceAllBookmarks(bookmarks);
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // onSuccess is posted only after replaceAllBookmarks returns; if that call throws, the
            // callback is never invoked.
            callback.onSuccess();
          }
        });
      }
    });
  }
}
