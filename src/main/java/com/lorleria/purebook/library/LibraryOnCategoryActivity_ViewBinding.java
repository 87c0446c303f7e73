/*
 * Binds the activity's progress bar and recycler view on top of the base activity binding, and
 * unbind clears them before the base binding does its own clearing.
 */
package com.lorleria.purebook.library;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class LibraryOnCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LibraryOnCategoryActivity target;

  public LibraryOnCategoryActivity_ViewBinding(LibraryOnCategoryActivity target, View source) {
    // The base class binds its own views from the same source before this class adds its two
    // fields.
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LibraryOnCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;

    // This runs after this class's own null check, so a second unbind throws before reaching the
    // base class.
    super.unbind();
  }
}
