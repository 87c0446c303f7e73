/*
 * Binds a bookmark row's view holder: the constructor fills its bookmark text view and frame
 * layout from the row view, and unbind nulls them and drops the holder reference.
 */
package com.lorleria.purebook.catalog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorleria.purebook.R;

public class BookmarkFragment$BookmarksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookmarkFragment.BookmarksAdapter.ViewHolder target;

  public BookmarkFragment$BookmarksAdapter$ViewHolder_ViewBinding(BookmarkFragment.BookmarksAdapter.ViewHolder target,
                                                                  View source) {
    this.target = target;

    target.tvBookmark = butterknife.a.d_2.c(source, R.id.tv_bookmark, "field 'tvBookmark'", TextView.class);
    target.flBookmark = butterknife.a.d_2.c(source, R.id.fl_bookmark, "field 'flBookmark'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookmarkFragment.BookmarksAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookmark = null;
    target.flBookmark = null;
  }
}
