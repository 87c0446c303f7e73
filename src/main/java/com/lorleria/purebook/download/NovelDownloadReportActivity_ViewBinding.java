/*
 * Connects NovelDownloadReportActivity's recyclerView field to the R.id.recycler_view view in the
 * given root, after BaseActivity_ViewBinding has bound its own part, and clears the field again on
 * unbind.
 */
package com.lorleria.purebook.download;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class NovelDownloadReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NovelDownloadReportActivity activity;

  public NovelDownloadReportActivity_ViewBinding(NovelDownloadReportActivity activity,
      View source) {
    super(activity, source);
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NovelDownloadReportActivity activity = this.activity;
    // A second unbind finds the reference already cleared and throws here instead of running
    // twice; the base class is unbound last, after this class's own field.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;

    super.unbind();
  }
}
