/*
 * Gives typed access to the catalog screen's views. inflate builds the view tree from
 * R.layout.activity_novel_catalog and passes its root to bind, which finds the toolbar-tabs
 * include and the ViewPager by ID and stores them in final fields. If either view is absent, bind
 * throws NullPointerException naming that view's resource ID, so a returned binding never has a
 * null field.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.purebook.R;

public final class ActivityNovelCatalogBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarTabsBinding layoutToolbarTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityNovelCatalogBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarTabsBinding layoutToolbarTab, @NonNull ViewPager viewPager) {
    this.root = root;
    this.layoutToolbarTab = layoutToolbarTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNovelCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent.
    // Attaching is done separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_novel_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar include is checked first, so if both IDs are missing the message names
      // layout_toolbar_tab only.
      id = R.id.layout_toolbar_tab;
      View layoutToolbarTab = rootView.findViewById(id);
      if (layoutToolbarTab == null) {
        break missingId;
      }
      // The include is wrapped by AppBarTabsBinding.bind before view_pager is checked, so anything
      // thrown inside that call comes out ahead of a missing view_pager.
      AppBarTabsBinding binding_layoutToolbarTab = AppBarTabsBinding.bind(layoutToolbarTab);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNovelCatalogBinding((CoordinatorLayout) rootView,
          binding_layoutToolbarTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
