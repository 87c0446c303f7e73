/*
 * View contract that ChapterPresenterImpl drives: loading state, prompts, the chapter list,
 * scrolling and highlighting by adapter position, and opening the reader.
 */
package com.lorleria.purebook.catalog;

import android.util.SparseArray;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;

import java.util.List;

public interface ChapterView extends BaseView<ChapterPresenter> {
  void showChapters(List<Catalog.ChapterInfo> chaptersInfo,
                    SparseArray<Chapter> chapterDetails);

  void scrollToPosition(int position);

  void highlightChapter(int position);

  void showLogin();

  void hideLoading();

  void showLoading();

  void showNetworkError();

  void showReloginHint();

  void showChaptersNotPublished();

  /**
   * The last argument receives the target's local flag. When it is true, ChapterFragment posts a
   * ChapterSelectedEvent instead of starting ReaderActivity.
   */
  void openReader(String novelId, String novelName, int chapterNumber,
                  boolean fromBookmarkFragment);
}
