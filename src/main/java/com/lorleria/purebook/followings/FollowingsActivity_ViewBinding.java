/*
 * Looks up the recycler view, progress bar and prompt text of FollowingsActivity in the given root
 * view and stores them in the activity's fields, after the base binding has done its own part;
 * unbind reverses this and then unbinds the base.
 */
package com.lorleria.purebook.followings;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class FollowingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FollowingsActivity activity;

  public FollowingsActivity_ViewBinding(FollowingsActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // field name only appears in that error message.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    activity.tvFollowingsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_followings_prompt, "field 'tvFollowingsPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowingsActivity activity = this.activity;
    // Dropping the stored activity before nulling the fields makes a repeated unbind throw here
    // rather than clear twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;
    activity.progressBar = null;
    activity.tvFollowingsPrompt = null;

    super.unbind();
  }
}
