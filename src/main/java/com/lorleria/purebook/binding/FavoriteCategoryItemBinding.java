/*
 * Binds a favorite-category list item, which is a FrameLayout root holding one category label.
 * inflate builds the layout detached and optionally attaches it to the parent. bind checks that
 * the label exists before it creates the binding.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

public final class FavoriteCategoryItemBinding {
    private final FrameLayout rootView;

    public final TextView categoryText;

    public final FrameLayout container;

    private FavoriteCategoryItemBinding(FrameLayout rootView, FrameLayout container, TextView categoryText) {
        this.rootView = rootView;
        this.container = container;
        this.categoryText = categoryText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FavoriteCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_novel_info_favorite_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteCategoryItemBinding bind(View rootView) {
        // container and rootView are the same object. A root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;
        TextView categoryText = rootView.findViewById(R.id.tv_favorite_category);
        // A missing label throws with the resource name of its ID, so a mismatched layout is
        // caught at bind time rather than on first use.
        if (categoryText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_favorite_category);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FavoriteCategoryItemBinding((FrameLayout) rootView, container, categoryText);
    }
}
