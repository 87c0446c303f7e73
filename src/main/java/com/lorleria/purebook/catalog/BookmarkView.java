/*
 * View contract the bookmark presenter drives: prepare the list, then show bookmarks or an empty
 * prompt.
 */
package com.lorleria.purebook.catalog;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Bookmark;

import java.util.List;

public interface BookmarkView extends BaseView<BookmarkPresenter> {
  void initList();

  void showBookmarks(List<Bookmark> bookmarks);

  void showEmpty();
}
