/*
 * Holds direct references to the comments screen's views, so callers reach the new-comment button,
 * the tabbed toolbar and the pager without repeated lookups. Either inflate overload creates the
 * layout and hands it to bind. bind looks up each required child in a fixed order and builds the
 * holder only when all of them are found. The toolbar is an included layout, so its own binding is
 * built from the found view and nested here.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.purebook.R;

public final class ActivityCommentsBinding {
    private final CoordinatorLayout root;

    public final FloatingActionButton fabNewComment;

    public final AppBarTabsBinding layoutToolbarTab;

    public final ViewPager viewPager;

    private ActivityCommentsBinding(CoordinatorLayout root, FloatingActionButton fabNewComment, AppBarTabsBinding layoutToolbarTab, ViewPager viewPager) {
        this.root = root;
        this.fabNewComment = fabNewComment;
        this.layoutToolbarTab = layoutToolbarTab;
        this.viewPager = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityCommentsBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. When a view is missing, the nested ifs
        // fall out of this block with id still naming it. For example, a missing view_pager leaves
        // id = R.id.view_pager for the message below.
        missingId:
        {
            id = R.id.fab_new_comment;
            FloatingActionButton fabNewComment = rootView.findViewById(id);
            if (fabNewComment != null) {
                id = R.id.layout_toolbar_tab;
                View layoutToolbarTab = rootView.findViewById(id);
                if (layoutToolbarTab != null) {
                    // The included toolbar view is bound by its own binding class before the pager
                    // lookup, so the toolbar's children are resolved from that sub-tree.
                    AppBarTabsBinding bindingLayoutToolbarTab = AppBarTabsBinding.bind(layoutToolbarTab);
                    id = R.id.view_pager;
                    ViewPager viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        // The cast requires the inflated root to be a CoordinatorLayout; any other
                        // root type throws ClassCastException here.
                        return new ActivityCommentsBinding((CoordinatorLayout) rootView, fabNewComment, bindingLayoutToolbarTab, viewPager);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, while parent is
        // still passed so its layout params apply to the root. When attachToParent is true, parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
