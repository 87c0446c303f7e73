/*
 * Handles the local chapter read started by ChapterRepository.getChapter. On success the caller
 * gets the chapter uncloned and the chapter is marked loadable again. On error the remote source
 * is asked with ChapterFallbackCallback, passing the same novel id, index and forceRefresh value.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Chapter;

class ChapterCallback implements DataCallback<Chapter> {

  final ChapterRepository repository;
  final DataCallback callback;
  final String novelId;
  final int index;
  final boolean forceRefresh;

  ChapterCallback(ChapterRepository repository, DataCallback callback, String novelId, int index,
                  boolean forceRefresh) {
    this.repository = repository;
    this.callback = callback;
    this.novelId = novelId;
    this.index = index;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void onSuccess(Chapter chapter) {
    callback.onSuccess(chapter);
    repository.setChapterAccessible(novelId, index, true);
  }

  @Override
  public void onError(ErrorType errorType) {
    repository.remoteDataSource.getChapter(novelId, index, forceRefresh,
            new ChapterFallbackCallback(this));
  }
}
