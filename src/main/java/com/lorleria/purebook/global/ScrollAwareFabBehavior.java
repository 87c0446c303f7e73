/*
 * FloatingActionButton behavior that hides the button while content scrolls down and shows it
 * again on scroll up. It joins vertical nested scrolls as well as any the base behavior accepts,
 * and runs the base scroll handling before its own.
 */
package com.lorleria.purebook.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehavior extends FloatingActionButton.Behavior {

  public ScrollAwareFabBehavior(Context context, AttributeSet attrs) {
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      FloatingActionButton child,
      View directTargetChild,
      View target,
      int axes,
      int type) {
    // 2 is the vertical scroll axis
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child,
        directTargetChild, target, axes, type);
  }

  @Override
  public void onNestedScroll(
      CoordinatorLayout coordinatorLayout,
      FloatingActionButton child,
      View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
        dyUnconsumed, type);

    // Only the consumed delta counts here: a positive one hides a visible button, and a negative
    // one shows a button that is not visible.
    if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
      child.hide(
          new FloatingActionButton.OnVisibilityChangedListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onHidden(FloatingActionButton floatingActionButton) {
              super.onShown(floatingActionButton);
              // INVISIBLE rather than GONE matters: CoordinatorLayout skips GONE children when
              // dispatching nested scrolls, so a GONE button would never receive the upward scroll
              // that shows it again.
              floatingActionButton.setVisibility(View.INVISIBLE);
            }
          });
    } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
      child.show();
    }
  }
}
