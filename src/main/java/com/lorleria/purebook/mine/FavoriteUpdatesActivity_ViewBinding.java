/*
 * Binds the list, progress bar, retry button and empty-updates label of the favorite updates
 * screen into the activity's fields after the base binding has run. unbind clears the four fields
 * and then calls the base unbind. Calling unbind again throws because the target reference is
 * already gone.
 */
package com.lorleria.purebook.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class FavoriteUpdatesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FavoriteUpdatesActivity target;

  public FavoriteUpdatesActivity_ViewBinding(FavoriteUpdatesActivity target, View view) {
    super(target, view);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    target.btnRetry = Utils.findRequiredViewAsType(view, R.id.btn_retry, "field 'btnRetry'",
        Button.class);
    // The tv_empty_favorite_update id is required like the others, and a layout without it makes
    // construction throw with the field name in the message.
    target.tvEmptyFavoriteUpdate = Utils.findRequiredViewAsType(view,
        R.id.tv_empty_favorite_update, "field 'tvEmptyFavoriteUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteUpdatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.btnRetry = null;
    target.tvEmptyFavoriteUpdate = null;

    super.unbind();
  }
}
