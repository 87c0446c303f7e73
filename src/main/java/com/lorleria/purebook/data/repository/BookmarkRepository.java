/*
 * Passes every BookmarkDataSource call, with its arguments unchanged, to the single source given
 * to getInstance. It adds no caching and no checks of its own. The one instance is kept in a
 * static field and replaced when getInstance receives a different source.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Bookmark;

import java.util.List;

public class BookmarkRepository implements BookmarkDataSource {

  private static BookmarkRepository instance;

  private BookmarkDataSource dataSource;

  private BookmarkRepository(BookmarkDataSource dataSource) {
    // checkNotNull throws NullPointerException for a null source, so getInstance(null) fails
    // instead of keeping a null delegate.
    this.dataSource = checkNotNull(dataSource);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static BookmarkRepository getInstance(BookmarkDataSource dataSource) {
    // Compared by reference. Callers that still hold an earlier instance keep using its old
    // source.
    if (instance == null || instance.dataSource != dataSource) {
      instance = new BookmarkRepository(dataSource);
    }

    return instance;
  }

  @Override
  public void getBookmarks(ListCallback<Bookmark> callback) {
    dataSource.getBookmarks(callback);
  }

  @Override
  public void getBookmarksByNovel(String novelId, ListCallback<Bookmark> callback) {
    dataSource.getBookmarksByNovel(novelId, callback);
  }

  @Override
  public void saveBookmark(Bookmark bookmark) {
    dataSource.saveBookmark(bookmark);
  }

  @Override
  public void findBookmark(String novelId, int chapterIndex, DataCallback<Bookmark> callback) {
    dataSource.findBookmark(novelId, chapterIndex, callback);
  }

  @Override
  public void getBookmark(String bookmarkId, DataCallback<Bookmark> callback) {
    // The first argument is forwarded as the source's first parameter, whatever its local name.
    dataSource.getBookmark(bookmarkId, callback);
  }

  @Override
  public void deleteBookmark(String bookmarkId, int position) {
    dataSource.deleteBookmark(bookmarkId, position);
  }

  @Override
  public void syncBookmarks(List<Bookmark> bookmarks, ActionCallback callback) {
    // The sync result reaches the caller only through the source's use of the callback.
    dataSource.syncBookmarks(bookmarks, callback);
  }
}
