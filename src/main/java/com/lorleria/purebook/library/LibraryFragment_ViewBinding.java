/*
 * Finds the library fragment's views inside its inflated root view and assigns them to the
 * fragment's fields: the refresh container, progress bar, header, scroll view, list container,
 * favorite count switcher and sync date view. The constructor does this work; unbind nulls every
 * one of those fields and drops the fragment reference. Unbind is allowed only once per binding.
 */
package com.lorleria.purebook.library;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.DateTextView;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class, so the
    // fragment's layout must contain all seven ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.scrollLibrary = Utils.findRequiredViewAsType(source, R.id.scroll_library, "field 'scrollLibrary'", NestedScrollView.class);
    target.llLibrary = Utils.findRequiredViewAsType(source, R.id.ll_library, "field 'llLibrary'", LinearLayout.class);
    target.tsFavoriteNumber = Utils.findRequiredViewAsType(source, R.id.ts_favorite_number, "field 'tsFavoriteNumber'", TextSwitcher.class);
    target.dtvLastSynchronizedDate = Utils.findRequiredViewAsType(source, R.id.dtv_last_synchronized_date, "field 'dtvLastSynchronizedDate'", DateTextView.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // The target is cleared before the fields are, so a repeated unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.clHeader = null;
    target.scrollLibrary = null;
    target.llLibrary = null;
    target.tsFavoriteNumber = null;
    target.dtvLastSynchronizedDate = null;
  }
}
