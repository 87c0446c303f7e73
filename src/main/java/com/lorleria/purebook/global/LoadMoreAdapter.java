/*
 * Base adapter that keeps a reference to the LoadMoreAdapterWrapper wrapping it. The wrapper sets
 * itself here when it is constructed, and both accessors throw IllegalStateException before that.
 */
package com.lorleria.purebook.global;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.global.support.LoadMoreAdapterWrapper;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LoadMoreAdapterWrapper<VH> loadMoreWrapper;

    protected LoadMoreAdapterWrapper<VH> getLoadMoreWrapper() {
        if (loadMoreWrapper == null) {
            throw new IllegalStateException("LoadMoreAdapterWrapper was not set");
        }
        return loadMoreWrapper;
    }

    /**
     * Forwards to the wrapper, which shows or hides its footer progress bar and skips unchanged
     * values.
     */
    public void setLoadMoreVisible(boolean visible) {
        if (loadMoreWrapper == null) {
            throw new IllegalStateException("LoadMoreAdapterWrapper was not set");
        }
        loadMoreWrapper.setShowLoadMore(visible);
    }

    public void setLoadMoreWrapper(LoadMoreAdapterWrapper<VH> loadMoreWrapper) {
        this.loadMoreWrapper = loadMoreWrapper;
    }
}
