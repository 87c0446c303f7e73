/*
 * Binds the works-series row, a FrameLayout with one text view. bind performs a single lookup and
 * throws a NullPointerException naming tv_works_series when that view is absent. inflate creates
 * the row detached and optionally adds it to parent.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

public final class ItemRecyclerAuthorColumnWorksSeriesBinding {
    private final FrameLayout root;

    public final TextView tvWorksSeries;

    private ItemRecyclerAuthorColumnWorksSeriesBinding(FrameLayout root, TextView tvWorksSeries) {
        this.root = root;
        this.tvWorksSeries = tvWorksSeries;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemRecyclerAuthorColumnWorksSeriesBinding bind(View rootView) {
        // With one required child there is no labelled block; the ID is used directly for both the
        // lookup and the error message.
        TextView tvWorksSeries = rootView.findViewById(R.id.tv_works_series);
        if (tvWorksSeries == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_works_series);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ItemRecyclerAuthorColumnWorksSeriesBinding((FrameLayout) rootView, tvWorksSeries);
    }

    public static ItemRecyclerAuthorColumnWorksSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_author_column_works_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
