/*
 * Inflates or wraps the main layout and binds its pager and bottom navigation bar. The pager is
 * looked up first, so when both are absent the exception names stiff_view_pager; inflate attaches
 * to parent only on request before delegating to bind.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.StiffViewPager;

public final class ActivityMainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's StiffViewPager, so the view with this id must be that class or a subclass
   * for the assignment to succeed.
   */
  @NonNull
  public final StiffViewPager viewPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StiffViewPager viewPager, @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup breaks to the shared failure path when it returns null, leaving id set to the view
   * that could not be found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stiff_view_pager;
      StiffViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Reached only when both views exist; the layout's top view must be a CoordinatorLayout or
      // the cast throws ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, viewPager,
          bottomNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
