/*
 * Inflates four copies of the reader text layout up front and hands them out by page position, so
 * page views are reused rather than created per page. Each copy is wrapped in a PageItem holding
 * the scroll view and its text, progress and action widgets. Every text view gets the same region
 * click listener. Positions four apart share one PageItem: positions 1 and 5 both return slot 1,
 * so at most four positions can hold distinct views at the same time.
 */
package com.lorleria.purebook.reader;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.exception.StateException;
import com.lorleria.purebook.util.ViewUtils;

/**
 * A fixed pool of page views for a ViewPager; a position maps onto the pool by modulo.
 */
public class PageViewPool {

    /**
     * Number of slots. A pager keeping more pages alive than this would have two positions writing
     * into the same view.
     */
    private static final int POOL_SIZE = 4;

    /**
     * Keyed 0 to POOL_SIZE - 1 and filled completely in the constructor, so getViewHolder never
     * gets null for a non-negative position.
     */
    private final SparseArray<PageItem> pageViews = new SparseArray<>(POOL_SIZE);

    public PageViewPool(ViewGroup viewParent,
            PageTextView.OnRegionClickListener onRegionClickListener) {
        for (int i = 0; i < POOL_SIZE; i++) {
            View pageView = ViewUtils.inflate(viewParent, R.layout.layout_reader_text);
            // The layout root is cast straight to NestedScrollView; a layout with any other root
            // type would throw ClassCastException here.
            NestedScrollView scrollView = (NestedScrollView) pageView;
            PageTextView textView = scrollView.findViewById(R.id.tv_text);
            ProgressBar progressBar = scrollView.findViewById(R.id.progress_bar);
            LinearLayout actionLayout = scrollView.findViewById(R.id.ll_action);
            TextView promptView = scrollView.findViewById(R.id.tv_action_prompt);
            ProgressBar actionProgressBar = scrollView.findViewById(R.id.progress_bar_action);
            Button actionButton = scrollView.findViewById(R.id.btn_action);
            PageItem pageItem = new PageItem(scrollView, textView, progressBar, actionLayout,
                    promptView, actionProgressBar, actionButton);
            textView.setOnRegionClickListener(onRegionClickListener);
            pageViews.put(i, pageItem);
        }
    }

    public ViewGroup getPageView(int position) {
        return getViewHolder(position).scrollView;
    }

    public PageItem getViewHolder(int position) {
        // Negative positions are rejected because Java's % keeps the dividend's sign: -1 % 4 is
        // -1, which has no slot.
        if (position < 0) {
            throw new StateException("Position should not be negative");
        } else {
            // Example: position 6 gives 6 % 4 = 2, the same PageItem as positions 2 and 10.
            return pageViews.get(position % POOL_SIZE);
        }
    }

    /**
     * Plain holder of one pooled page's widgets, all final and looked up once when the pool is
     * built.
     */
    public static class PageItem {
        public final NestedScrollView scrollView;
        public final PageTextView textView;
        public final ProgressBar progressBar;
        public final LinearLayout actionLayout;
        public final TextView promptView;
        public final ProgressBar actionProgressBar;
        public final Button actionButton;

        /**
         * The statusView and actionLoading parameters are stored as promptView and
         * actionProgressBar.
         */
        public PageItem(NestedScrollView scrollView, PageTextView textView,
                ProgressBar progressBar, LinearLayout actionLayout,
                TextView statusView, ProgressBar actionLoading,
                Button actionButton) {
            this.scrollView = scrollView;
            this.textView = textView;
            this.progressBar = progressBar;
            this.actionLayout = actionLayout;
            this.promptView = statusView;
            this.actionProgressBar = actionLoading;
            this.actionButton = actionButton;
        }
    }
}
