/*
 * Loads one chapter from the local source first and then from the remote source. A per-novel
 * SparseBooleanArray stops overlapping loads of the same index. getChapter clears the index's flag
 * before the local read, and ChapterCallback or ChapterFallbackCallback sets it back when the load
 * ends. Saving, clearing and stored-chapter lists go to the local source. getChapters and
 * deleteChapter do nothing.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import android.util.SparseBooleanArray;

import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.exception.ValidationException;

import java.util.HashMap;
import java.util.Map;

public class ChapterRepository implements ChapterDataSource {

  private static ChapterRepository instance;

  /**
   * Package-visible so the chapter callbacks can reach both sources.
   */
  ChapterDataSource remoteDataSource;
  ChapterDataSource localDataSource;
  /**
   * Maps novel id to index and then to loadable. An index that has not been stored reads as
   * loadable.
   */
  private Map<String, SparseBooleanArray> accessibilityCache;

  private ChapterRepository(ChapterDataSource local, ChapterDataSource remote) {
    localDataSource = checkNotNull(local);
    remoteDataSource = checkNotNull(remote);

    accessibilityCache = new HashMap<>();
  }

  public static ChapterRepository getInstance(ChapterDataSource local, ChapterDataSource remote) {
    if (instance == null || instance.localDataSource != local || instance.remoteDataSource != remote) {
      instance = new ChapterRepository(local, remote);
    }

    return instance;
  }

  private boolean isChapterAccessible(String novelId, int index) {
    SparseBooleanArray chaptersAccessibility = accessibilityCache.get(novelId);

    // Creating the entry here is what setChapterAccessible relies on. Calling it for a novel that
    // never went through this method throws ValidationException.
    if (chaptersAccessibility == null) {
      chaptersAccessibility = new SparseBooleanArray();
      accessibilityCache.put(novelId, chaptersAccessibility);
    }

    // The default of true means an index never seen before may load.
    return chaptersAccessibility.get(index, true);
  }

  final void setChapterAccessible(String novelId, int index, boolean accessibility) {
    SparseBooleanArray chaptersAccessibility = accessibilityCache.get(novelId);

    if (chaptersAccessibility == null) {
      throw new ValidationException(
              "chaptersAccessibility of novelId:" + novelId + " should be initialized");
    }

    chaptersAccessibility.put(index, accessibility);
  }

  @Override
  public void clearChapters(String novelId) {
    localDataSource.clearChapters(novelId);
  }

  @Override
  public void getChapters(String novelId, ListCallback<Chapter> callback) {
  }

  @Override
  public void saveChapter(Chapter chapter) {
    localDataSource.saveChapter(chapter);
  }

  @Override
  public void deleteChapter(Chapter chapter) {
  }

  @Override
  public void getStoredChapters(String novelId, ListCallback<Chapter> callback) {
    localDataSource.getStoredChapters(novelId, callback);
  }

  @Override
  public void getChapter(
          String novelId, int index, boolean forceRefresh, DataCallback<Chapter> callback) {
    // Ignores the request while the same chapter is still being loaded.
    if (!isChapterAccessible(novelId, index)) {
      // Returns without calling the callback, so a repeated request gets no answer at all.
      return;
    }

    // Cleared before the asynchronous read, so a second call for the same novel and index made
    // during the load stops at the check above.
    setChapterAccessible(novelId, index, false);

    // forceRefresh is passed as the source's online parameter.
    localDataSource.getChapter(novelId, index, forceRefresh, new ChapterCallback(
            this, callback, novelId, index, forceRefresh));
  }

  @Override
  public void clearAll() {
    localDataSource.clearAll();
  }
}
