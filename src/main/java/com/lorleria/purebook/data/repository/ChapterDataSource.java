/*
 * Contract for chapters: clear one novel's chapters or all of them, save or delete one chapter,
 * list chapters or stored chapters, and read one chapter by novel id and index with an online
 * flag.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Chapter;

public interface ChapterDataSource {
  void clearChapters(String novelId);

  void getChapters(String novelId, ListCallback<Chapter> callback);

  void saveChapter(Chapter chapter);

  void deleteChapter(Chapter chapter);

  void getStoredChapters(String novelId, ListCallback<Chapter> callback);

  void getChapter(String novelId, int index, boolean online, DataCallback<Chapter> callback);

  void clearAll();
}
