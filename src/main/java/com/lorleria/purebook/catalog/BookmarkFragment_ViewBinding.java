/*
 * Binds BookmarkFragment's recycler view, progress bar and empty-bookmark prompt from the
 * fragment's view in the constructor, and unbind releases the fragment and nulls those three
 * fields. Unlike the activity bindings, it has no base-class fields to handle.
 */
package com.lorleria.purebook.catalog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorleria.purebook.R;

public class BookmarkFragment_ViewBinding implements Unbinder {
  private BookmarkFragment target;

  public BookmarkFragment_ViewBinding(BookmarkFragment target,
                                      View source) {
    this.target = target;

    target.recyclerView = butterknife.a.d_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = butterknife.a.d_2.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvEmptyBookmarkPrompt = butterknife.a.d_2.c(source,
        R.id.tv_empty_bookmark_prompt,
        "field 'tvEmptyBookmarkPrompt'",
        TextView.class);
  }

  @Override
  public void unbind() {
    BookmarkFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise find no fragment to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvEmptyBookmarkPrompt = null;
  }
}
