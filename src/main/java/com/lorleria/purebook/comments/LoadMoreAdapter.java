package com.lorleria.purebook.comments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.ViewUtils;

/**
 * Wraps the comment adapter and adds at most one trailing loading footer.
 */
public class LoadMoreAdapter extends AbstractHeaderFooterWrapperAdapter<
    LoadMoreAdapter.EmptyViewHolder, LoadMoreAdapter.FooterViewHolder> {
  private boolean footerShown = false;

  public LoadMoreAdapter(RecyclerView.Adapter adapter) {
    setAdapter(Preconditions.checkNotNull(adapter));
  }

  /**
   * The flag makes repeated show or hide calls no-ops, so the footer is never added twice or
   * removed when absent.
   */
  public void showFooter() {
    if (!footerShown) {
      getFooterAdapter().notifyItemInserted(0);
      footerShown = true;
    }
  }

  public void hideFooter() {
    if (footerShown) {
      getFooterAdapter().notifyItemRemoved(0);
      footerShown = false;
    }
  }

  @Override public LoadMoreAdapter.EmptyViewHolder onCreateHeaderItemViewHolder(ViewGroup viewGroup, int i) {
    return null;
  }

  @Override public FooterViewHolder onCreateFooterItemViewHolder(ViewGroup vg, int viewType) {
    return new FooterViewHolder(ViewUtils.inflate2(vg, R.layout.layout_more_loading_indicator));
  }

  @Override public void onBindHeaderItemViewHolder(LoadMoreAdapter.EmptyViewHolder vh, int i) {

  }

  @Override public void onBindFooterItemViewHolder(FooterViewHolder vh, int i) {

  }

  @Override public int getHeaderItemCount() {
    return 0;
  }

  /**
   * The footer count is 0 or 1 and follows footerShown.
   */
  @Override public int getFooterItemCount() {
    return footerShown ? 1 : 0;
  }

  class EmptyViewHolder extends RecyclerView.ViewHolder {
    protected EmptyViewHolder() {
      super(null);
    }
  }

  class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder(View itemView) {
      super(itemView);
    }
  }
}
