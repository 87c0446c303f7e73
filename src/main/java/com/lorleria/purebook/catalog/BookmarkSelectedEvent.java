/*
 * EventBus message carrying the bookmark the user picked in BookmarkFragment.
 */
package com.lorleria.purebook.catalog;

import com.lorleria.purebook.data.Bookmark;

public class BookmarkSelectedEvent {
  private final Bookmark bookmark;

  public BookmarkSelectedEvent(Bookmark bookmark) {
    this.bookmark = bookmark;
  }

  public Bookmark getBookmark() {
    return bookmark;
  }
}
