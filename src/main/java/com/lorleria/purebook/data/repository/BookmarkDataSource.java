/*
 * Contract for bookmarks: list them all or by novel, find one by novel and chapter index, get,
 * save, delete and sync. Reads and sync answer through callbacks; saveBookmark and deleteBookmark
 * report nothing.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Bookmark;

import java.util.List;

public interface BookmarkDataSource {
  void getBookmarks(ListCallback<Bookmark> callback);

  void getBookmarksByNovel(String novelId, ListCallback<Bookmark> callback);

  void saveBookmark(Bookmark bookmark);

  void findBookmark(String novelId, int chapterIndex, DataCallback<Bookmark> callback);

  void getBookmark(String novelId, DataCallback<Bookmark> callback);

  void deleteBookmark(String novelId, int position);

  void syncBookmarks(List<Bookmark> bookmarks, ActionCallback callback);
}
