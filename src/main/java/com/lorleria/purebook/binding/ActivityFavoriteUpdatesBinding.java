/*
 * Gives typed access to the favorite-updates screen: a retry button, a progress bar, a list and an
 * empty-state text under a RelativeLayout root. inflate creates the layout and passes it to bind.
 * bind searches for the four children in declaration order and stops at the first missing one,
 * reporting its resource name in a NullPointerException. The holder is constructed only when every
 * child is found, so its fields are never null.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class ActivityFavoriteUpdatesBinding {
    private final RelativeLayout root;

    public final Button btnRetry;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView tvEmptyFavoriteUpdate;

    private ActivityFavoriteUpdatesBinding(RelativeLayout root, Button btnRetry, ProgressBar progressBar,
            RecyclerView recyclerView, TextView tvEmptyFavoriteUpdate) {
        this.root = root;
        this.btnRetry = btnRetry;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvEmptyFavoriteUpdate = tvEmptyFavoriteUpdate;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityFavoriteUpdatesBinding bind(View rootView) {
        int id;
        // id is reassigned before each search, and the first null result drops control out of the
        // nested ifs with id pointing at that view. For example, a layout that has the other three
        // views but lacks tv_empty_favorite_update reaches the throw with that ID.
        missingId:
        {
            id = R.id.btn_retry;
            Button btnRetry = rootView.findViewById(id);
            if (btnRetry != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = rootView.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.tv_empty_favorite_update;
                        TextView tvEmptyFavoriteUpdate = rootView.findViewById(id);
                        if (tvEmptyFavoriteUpdate != null) {
                            // The root must be a RelativeLayout; a different root type throws
                            // ClassCastException after all four lookups succeed.
                            return new ActivityFavoriteUpdatesBinding((RelativeLayout) rootView, btnRetry, progressBar,
                                    recyclerView, tvEmptyFavoriteUpdate);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityFavoriteUpdatesBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityFavoriteUpdatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView keeps the parent's layout
        // params on the root while the caller still decides on attachment. A true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_favorite_updates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
