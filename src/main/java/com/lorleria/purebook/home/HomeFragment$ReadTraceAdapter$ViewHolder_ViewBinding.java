/*
 * Binds the cover image and the clear-trace icon of a read-trace row to the ReadTraceAdapter
 * holder; the field named tvClearTrace holds an ImageView found by R.id.iv_clear_trace. Unbind
 * nulls both and throws if run a second time.
 */
package com.lorleria.purebook.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class HomeFragment$ReadTraceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ReadTraceAdapter.ViewHolder holder;

  public HomeFragment$ReadTraceAdapter$ViewHolder_ViewBinding(
      HomeFragment.ReadTraceAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivNovelCover = Utils.findRequiredViewAsType(source, R.id.iv_novel_cover, "field 'ivNovelCover'", ImageView.class);
    holder.tvClearTrace = Utils.findRequiredViewAsType(source, R.id.iv_clear_trace, "field 'tvClearTrace'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.ReadTraceAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivNovelCover = null;
    holder.tvClearTrace = null;
  }
}
