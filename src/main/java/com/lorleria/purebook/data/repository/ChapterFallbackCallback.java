/*
 * Handles the remote read after the local one fails. On success the caller gets a deep copy and
 * the original is saved locally. In both outcomes the chapter is marked loadable again, so a later
 * getChapter for that index can run.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Chapter;

class ChapterFallbackCallback implements DataCallback<Chapter> {

  final ChapterCallback chapterCallback;

  ChapterFallbackCallback(ChapterCallback chapterCallback) {
    this.chapterCallback = chapterCallback;
  }

  @Override
  public void onSuccess(Chapter chapter) {
    chapterCallback.callback.onSuccess(chapter.deepClone());
    chapterCallback.repository.localDataSource.saveChapter(chapter);
    chapterCallback.repository.setChapterAccessible(chapterCallback.novelId, chapterCallback.index,
            true);
  }

  @Override
  public void onError(ErrorType errorType) {
    chapterCallback.callback.onError(errorType);
    // Reopened after an error as well; otherwise this index would stay blocked for good.
    chapterCallback.repository.setChapterAccessible(chapterCallback.novelId, chapterCallback.index,
            true);
  }
}
