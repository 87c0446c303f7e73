/*
 * Loads one novel's bookmarks from BookmarkRepository and pushes them to the BookmarkView,
 * choosing the empty prompt when there are none. The constructor registers the presenter with the
 * view, start has the view build its list, and onDestroy detaches the fragment.
 */
package com.lorleria.purebook.catalog;

import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.repository.BookmarkRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.EmptyListeners;

import java.util.List;

public class BookmarkPresenterImpl implements BookmarkPresenter {
  private BookmarkView view;
  private BookmarkRepository repository;
  private String novelId;

  public BookmarkPresenterImpl(BookmarkView view, BookmarkRepository repository, String novelId) {
    this.view = com.google.common.base.Preconditions.checkNotNull(view);
    this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
    this.novelId = com.google.common.base.Preconditions.checkNotNull(novelId);
    // Registers with the view as soon as the presenter is built, before any other call.
    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    view.initList();
  }

  @Override
  public void loadBookmarks() {
    repository.getBookmarksByNovel(novelId, new ListCallback<Bookmark>() {
      @Override
      public void onSuccess(List<Bookmark> bookmarks) {
        // An empty result shows the prompt and leaves the list as it is. Any other size replaces
        // the adapter's contents.
        if (bookmarks.size() == 0) {
          view.showEmpty();
        } else {
          view.showBookmarks(bookmarks);
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        // A repository error is not shown to the user; it is thrown as UnreachableCodeException.
        throw new UnreachableCodeException();
      }
    });
  }

  @Override
  public void onDestroy() {
    // Callbacks that arrive after destruction go to EmptyListeners.emptyBookmarkView() instead of
    // the fragment.
    view = EmptyListeners.emptyBookmarkView();
  }
}
