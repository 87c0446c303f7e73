/*
 * Wraps a LoadMoreAdapter and appends one footer row holding a progress bar, whose visibility
 * follows showLoadMore. Construction through wrap registers the wrapper with the wrapped adapter,
 * which then toggles the footer through setLoadMoreVisible. Row creation, binding and attachment
 * are forwarded to the wrapped adapter, and wrapped rows keep their own positions because the
 * footer is always last.
 */
package com.lorleria.purebook.global.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.binding.ItemRecyclerProgressBarBinding;
import com.lorleria.purebook.global.LoadMoreAdapter;

import com.google.common.base.Preconditions;

public class LoadMoreAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the inflated progress bar layout so that onBindViewHolder can set its visibility.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private final ItemRecyclerProgressBarBinding binding;

        LoadMoreViewHolder(ItemRecyclerProgressBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private boolean showLoadMore = false;
    private final LoadMoreAdapter<VH> wrappedAdapter;

    private LoadMoreAdapterWrapper(LoadMoreAdapter<VH> wrappedAdapter) {
        this.wrappedAdapter = Preconditions.checkNotNull(wrappedAdapter);
        // Registers this wrapper so that the wrapped adapter's setLoadMoreVisible and
        // getLoadMoreWrapper stop throwing.
        this.wrappedAdapter.setLoadMoreWrapper(this);
    }

    public static <VH extends RecyclerView.ViewHolder> LoadMoreAdapterWrapper<VH> wrap(LoadMoreAdapter<VH> wrappedAdapter) {
        return new LoadMoreAdapterWrapper<>(wrappedAdapter);
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer; an empty wrapped adapter still yields one row, the
        // footer at position 0.
        return wrappedAdapter.getItemCount() + 1;
    }

    /**
     * -32768 marks the footer and -32767 every wrapped row. The wrapped adapter's own view types
     * are never consulted, and it receives -32767 in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return -32768;
        }
        return -32767;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forwarded so that the wrapped adapter also gets the attach callback through the wrapper.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);

        // The span lookup is set only if a GridLayoutManager is already attached when this runs.
        // The footer gets getSpanCount() spans and every other row gets 1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == -32768) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == -32768) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // A hidden bar uses GONE; the footer row itself is still bound and counted.
            loadMoreViewHolder.binding.progressBar.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
        } else {
            ((RecyclerView.Adapter) wrappedAdapter).onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -32768) {
            return new LoadMoreViewHolder(ItemRecyclerProgressBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // An unchanged value returns early, so notifyDataSetChanged is not called for it.
        if (this.showLoadMore == showLoadMore) return;
        this.showLoadMore = showLoadMore;

        // Rebinds all rows, which is how the footer picks up the new visibility.
        this.notifyDataSetChanged();
    }
}
