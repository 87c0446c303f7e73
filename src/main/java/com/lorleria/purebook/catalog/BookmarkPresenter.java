/*
 * Presenter contract for the bookmark list: load one novel's bookmarks and show them.
 */
package com.lorleria.purebook.catalog;

import com.lorleria.purebook.BasePresenter;

public interface BookmarkPresenter extends BasePresenter {
  void loadBookmarks();
}
