package com.lorleria.purebook.comments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.util.ViewUtils;

/**
 * Wraps the comment adapter and adds at most one trailing loading footer.
 */
public class LoadMoreAdapter extends e.d.a.a.a.e.a<
    LoadMoreAdapter.EmptyViewHolder, LoadMoreAdapter.FooterViewHolder> {
  private boolean footerShown = false;

  public LoadMoreAdapter(RecyclerView.g_2 adapter) {
    G0(e.c.b.a.e_2.i(adapter));
  }

  /**
   * The flag makes repeated show or hide calls no-ops, so the footer is never added twice or
   * removed when absent.
   */
  public void showFooter() {
    if (!footerShown) {
      r0().O(0);
      footerShown = true;
    }
  }

  public void hideFooter() {
    if (footerShown) {
      r0().U(0);
      footerShown = false;
    }
  }

  @Override public LoadMoreAdapter.EmptyViewHolder F0(ViewGroup viewGroup, int i) {
    return null;
  }

  @Override public FooterViewHolder D0(ViewGroup vg, int viewType) {
    return new FooterViewHolder(ViewUtils.inflate2(vg, R.layout.layout_more_loading_indicator));
  }

  @Override public void A0(LoadMoreAdapter.EmptyViewHolder vh, int i) {

  }

  @Override public void y0(FooterViewHolder vh, int i) {

  }

  @Override public int v0() {
    return 0;
  }

  /**
   * The footer count is 0 or 1 and follows footerShown.
   */
  @Override public int s0() {
    return footerShown ? 1 : 0;
  }

  class EmptyViewHolder extends RecyclerView.d0 {
    protected EmptyViewHolder() {
      super(null);
    }
  }

  class FooterViewHolder extends RecyclerView.d0 {
    FooterViewHolder(View itemView) {
      super(itemView);
    }
  }
}
