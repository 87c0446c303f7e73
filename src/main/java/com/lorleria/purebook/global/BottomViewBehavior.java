/*
 * CoordinatorLayout behavior that slides its child off the bottom edge while content scrolls down
 * and brings it back on scroll up. It accepts only vertical nested scrolls, classifies each scroll
 * step by its consumed and unconsumed deltas, and animates translationY between 0 and the child's
 * height.
 */
package com.lorleria.purebook.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomViewBehavior extends CoordinatorLayout.Behavior<View> {

  public BottomViewBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private void hideView(View view) {
    view.animate().translationY(view.getHeight());
  }

  /**
   * && binds tighter than ||, so one delta must be positive while the other is exactly zero: (12,
   * 0) or (0, 5) counts as down, but (12, 3) does not.
   */
  private boolean isScrollingDown(int dyConsumed, int dyUnconsumed) {
    return dyConsumed > 0 && dyUnconsumed == 0 || dyConsumed == 0 && dyUnconsumed > 0;
  }

  private boolean isScrollingUp(int dyConsumed, int dyUnconsumed) {
    return dyConsumed < 0 && dyUnconsumed == 0 || dyConsumed == 0 && dyUnconsumed < 0;
  }

  private void showView(View view) {
    view.animate().translationY(0);
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      View child,
      View directTargetChild,
      View target,
      int axes,
      int type) {
    // 2 is the vertical scroll axis
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
  }

  @Override
  public void onNestedScroll(
      CoordinatorLayout coordinatorLayout,
      View child,
      View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type) {
    // Acting only from the resting positions (exactly 0 or exactly the height) keeps repeated
    // scroll events during an animation from restarting it.
    if (isScrollingDown(dyConsumed, dyUnconsumed) && child.getTranslationY() == 0) {
      hideView(child);
    } else if (isScrollingUp(dyConsumed, dyUnconsumed)
        && child.getTranslationY() == child.getHeight()) {
      showView(child);
    }
  }
}
