/*
 * Fills the footer holder's progressBar from R.id.progress_bar in the footer row view and nulls it
 * on unbind; a second unbind throws, because the holder reference is cleared before the field.
 */
package com.lorleria.purebook.global.wrapper;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class LoadMoreAdapterWrapper$FooterViewHolder_ViewBinding implements Unbinder {
  private LoadMoreAdapterWrapper.FooterViewHolder holder;

  public LoadMoreAdapterWrapper$FooterViewHolder_ViewBinding(
      LoadMoreAdapterWrapper.FooterViewHolder holder, View source) {
    this.holder = holder;

    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadMoreAdapterWrapper.FooterViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.progressBar = null;
  }
}
