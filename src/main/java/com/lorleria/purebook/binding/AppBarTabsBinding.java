/*
 * Binds an app bar that contains a tab strip. bind uses the root itself as the AppBarLayout, looks
 * up the TabLayout beneath it by resource ID, and fails at once if that view is absent.
 */
package com.lorleria.purebook.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorleria.purebook.R;

public final class AppBarTabsBinding {
    private final AppBarLayout rootView;

    public final AppBarLayout appBarLayout;

    public final TabLayout tabLayout;

    private AppBarTabsBinding(AppBarLayout rootView, AppBarLayout appBarLayout, TabLayout tabLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
    }

    public static AppBarTabsBinding bind(View rootView) {
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        // The tab strip is the only required child, so it is the only view checked.
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        if (tabLayout == null) {
            // The error gives the full resource name of the missing ID, which points straight at a
            // layout that lacks tab_layout.
            String missingId = rootView.getResources().getResourceName(R.id.tab_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new AppBarTabsBinding((AppBarLayout) rootView, appBarLayout, tabLayout);
    }
}
