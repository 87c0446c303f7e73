/*
 * Caches the followings screen's progress bar, list and prompt text under a CoordinatorLayout
 * root. The inflate overloads feed a freshly inflated layout into bind. bind resolves the three
 * children in order and throws with the missing view's resource name on the first failure.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class ActivityFollowingsBinding {
    private final CoordinatorLayout root;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView tvFollowingsPrompt;

    private ActivityFollowingsBinding(CoordinatorLayout root, ProgressBar progressBar, RecyclerView recyclerView,
            TextView tvFollowingsPrompt) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvFollowingsPrompt = tvFollowingsPrompt;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityFollowingsBinding bind(View rootView) {
        int id;
        // Leaving the labelled block without returning means a lookup returned null, and id then
        // holds the ID tried last. For example, it is R.id.recycler_view when the progress bar
        // exists but the list does not.
        missingId:
        {
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.tv_followings_prompt;
                    TextView tvFollowingsPrompt = rootView.findViewById(id);
                    if (tvFollowingsPrompt != null) {
                        // Reached only after all three lookups succeed; the root cast throws
                        // ClassCastException if the layout's top view is not a CoordinatorLayout.
                        return new ActivityFollowingsBinding((CoordinatorLayout) rootView, progressBar, recyclerView,
                                tvFollowingsPrompt);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityFollowingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFollowingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added to parent separately,
        // which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.activity_followings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
