/*
 * Inflates or wraps the library tab layout and binds its header, last-sync date, library list,
 * scroll view and favourite-count switcher. bind checks the ids in order and throws naming the
 * first absent one; the refresh layout is not looked up but taken from the root itself.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.DateTextView;

/**
 * Holds the library tab views; the root doubles as refreshLayout.
 */
public final class FragmentLibraryBinding {
    /**
     * Holds the same object as refreshLayout, because bind passes one value for both.
     */
    private final SwipeRefreshLayout root;

    public final ConstraintLayout clHeader;

    public final DateTextView dtvLastSynchronizedDate;

    public final LinearLayout llLibrary;

    public final SwipeRefreshLayout refreshLayout;

    public final NestedScrollView scrollLibrary;

    public final TextSwitcher tsFavoriteNumber;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private FragmentLibraryBinding(SwipeRefreshLayout root, ConstraintLayout clHeader,
            DateTextView dtvLastSynchronizedDate, LinearLayout llLibrary, SwipeRefreshLayout refreshLayout,
            NestedScrollView scrollLibrary, TextSwitcher tsFavoriteNumber) {
        this.root = root;
        this.clHeader = clHeader;
        this.dtvLastSynchronizedDate = dtvLastSynchronizedDate;
        this.llLibrary = llLibrary;
        this.refreshLayout = refreshLayout;
        this.scrollLibrary = scrollLibrary;
        this.tsFavoriteNumber = tsFavoriteNumber;
    }

    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * The ids are checked in field order; the error names the first absent view.
     */
    public static FragmentLibraryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_header;
            ConstraintLayout clHeader = rootView.findViewById(id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.dtv_last_synchronized_date;
            DateTextView dtvLastSynchronizedDate = rootView.findViewById(id);
            if (dtvLastSynchronizedDate == null) {
                break missingId;
            }

            id = R.id.ll_library;
            LinearLayout llLibrary = rootView.findViewById(id);
            if (llLibrary == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it cannot break to the missing-view path; it runs
            // only after the first three lookups succeed and throws ClassCastException if the root
            // is not a SwipeRefreshLayout.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.scroll_library;
            NestedScrollView scrollLibrary = rootView.findViewById(id);
            if (scrollLibrary == null) {
                break missingId;
            }

            id = R.id.ts_favorite_number;
            TextSwitcher tsFavoriteNumber = rootView.findViewById(id);
            if (tsFavoriteNumber == null) {
                break missingId;
            }

            // refreshLayout fills both the root and the refreshLayout slots, so getRoot and the
            // public field return the same view.
            return new FragmentLibraryBinding(refreshLayout, clHeader, dtvLastSynchronizedDate,
                    llLibrary, refreshLayout, scrollLibrary, tsFavoriteNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added by hand only when requested, so bind always receives
        // the layout's own root.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
