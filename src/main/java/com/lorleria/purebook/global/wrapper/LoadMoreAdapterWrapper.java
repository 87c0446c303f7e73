/*
 * Wraps an ItemAdapter so the list shows one extra last row, a footer whose progress bar is
 * visible only while loading more. Instances come from wrap, and the constructor hands the wrapper
 * back to the inner adapter through setWrapper. Item count, view type, holder creation and binding
 * are routed either to the footer or to the inner adapter, and setLoadingMore redraws the list
 * when the flag changes. On a grid, a span lookup is installed when the wrapper is attached to a
 * RecyclerView.
 */
package com.lorleria.purebook.global.wrapper;

import static com.google.common.base.Preconditions.checkNotNull;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorleria.purebook.R;
import com.lorleria.purebook.c.ViewInflater;
import com.lorleria.purebook.global.ItemAdapter;

public class LoadMoreAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ItemAdapter<VH> adapter;
  private boolean loadingMore;

  private LoadMoreAdapterWrapper(ItemAdapter<VH> adapter) {
    loadingMore = false;

    checkNotNull(adapter);
    this.adapter = adapter;

    this.adapter.setWrapper(this);
  }

  public static <VH extends RecyclerView.ViewHolder> LoadMoreAdapterWrapper<VH> wrap(ItemAdapter<VH> adapter) {
    return new LoadMoreAdapterWrapper<>(adapter);
  }

  @Override
  public int getItemCount() {
    // The footer is counted even when the inner adapter is empty, so 0 items give 1 row and 5
    // items give 6.
    return this.adapter.getItemCount() + 1;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.adapter.onAttachedToRecyclerView(recyclerView);

    // The inner adapter has already been told of the attach; only a GridLayoutManager gets the
    // FooterSpanSizeLookup, and other layout managers are left untouched.
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      gridLayoutManager.setSpanSizeLookup(new FooterSpanSizeLookup(this, gridLayoutManager));
    }
  }

  public void setLoadingMore(boolean loadingMore) {
    // do nothing if given value is same as which it originally is.
    if (this.loadingMore == loadingMore) {
      return;
    }

    this.loadingMore = loadingMore;
    // A full refresh rebinds the footer row, so its progress bar visibility follows the new flag.
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // -0x8000 is the view type getItemViewType returns for the footer row; every other view type
    // is passed to the inner adapter.
    if (viewType == -0x8000) {
      return new FooterViewHolder(ViewInflater.inflate(parent, R.layout.item_recycler_progress_bar));
    }
    return adapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public int getItemViewType(int position) {
    // the last position holds the load-more footer
    return position == getItemCount() - 1 ? -0x8000 : -0x7FFF;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Positions other than the last are passed on unchanged, so list position i is inner position
    // i.
    if (getItemViewType(position) == -0x8000) {
      ((FooterViewHolder) holder).progressBar.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
    } else {
      ((RecyclerView.Adapter) adapter).onBindViewHolder(holder, position);
    }
  }

  class FooterViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    FooterViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
