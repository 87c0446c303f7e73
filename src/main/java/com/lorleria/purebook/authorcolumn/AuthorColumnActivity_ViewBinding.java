/*
 * Extends the base binding for AuthorColumnActivity: the superclass constructor sets the toolbar
 * and app bar fields first, then this class sets the recycler view and shimmer loading indicator,
 * and unbind clears both layers.
 */
package com.lorleria.purebook.authorcolumn;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AuthorColumnActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorColumnActivity target;

  public AuthorColumnActivity_ViewBinding(AuthorColumnActivity target, View source) {
    super(target, source);

    // Kept apart from the base class's private target so this class can reach
    // AuthorColumnActivity's own fields.
    this.target = target;

    target.recyclerView = butterknife.a.d_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sflAuthorColumnLoadingIndicator = butterknife.a.d_2.c(source, R.id.sfl_author_column_loading_indicator, "field 'sflAuthorColumnLoadingIndicator'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    AuthorColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sflAuthorColumnLoadingIndicator = null;

    // Base fields are cleared last, only after this class's own null check has passed.
    super.unbind();
  }
}
