/*
 * Binds the category library screen, which needs only a progress bar and a list under a
 * CoordinatorLayout root. inflate produces the view tree, and bind checks both children before
 * building the holder. bind throws a NullPointerException naming the first absent view.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class ActivityLibraryOnCategoryBinding {
    private final CoordinatorLayout root;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private ActivityLibraryOnCategoryBinding(CoordinatorLayout root, ProgressBar progressBar,
            RecyclerView recyclerView) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityLibraryOnCategoryBinding bind(View rootView) {
        int id;
        // A null progress bar skips the list lookup entirely, so in that case the error names
        // progress_bar even if the list is also missing.
        missingId:
        {
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    return new ActivityLibraryOnCategoryBinding((CoordinatorLayout) rootView, progressBar,
                            recyclerView);
                }
            }
        }
        // Resolves the ID that was being searched when the block ended into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityLibraryOnCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLibraryOnCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the optional addView below is the only attachment step.
        View root = inflater.inflate(R.layout.activity_library_on_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
