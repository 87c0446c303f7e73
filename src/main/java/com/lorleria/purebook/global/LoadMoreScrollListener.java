/*
 * Scroll listener that calls the abstract onLoadMore once scrolling settles with the adapter's
 * last item on screen. The list must have an adapter and a LinearLayoutManager: a missing one
 * fails the Guava null checks, and any other layout manager raises ValidationException.
 */
package com.lorleria.purebook.global;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.exception.ValidationException;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    RecyclerView.LayoutManager layoutManager =
        com.google.common.base.Preconditions.checkNotNull(recyclerView.getLayoutManager(), "Layout manager has not been set up");
    RecyclerView.Adapter adapter =
        com.google.common.base.Preconditions.checkNotNull(recyclerView.getAdapter(), "Adapter has not been set up");

    if (!(layoutManager instanceof LinearLayoutManager)) {
      throw new ValidationException("Unsupported layout manager");
    }

    // Holds the last adapter index, not the count: with 20 items it is 19, and onLoadMore fires
    // when findLastVisibleItemPosition also returns 19.
    int totalItemCount = adapter.getItemCount() - 1;
    int latestVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    int itemCount = recyclerView.getChildCount();

    // Scrolling has stopped (state 0) with the last item visible
    if (newState == 0 &&
        latestVisibleItemPosition == totalItemCount && itemCount > 0) {
      onLoadMore();
    }
  }

  public abstract void onLoadMore();
}
