/*
 * CoordinatorLayout behavior that moves its child by the opposite of an AppBarLayout's top offset.
 * Whenever the app bar moves, the child gets translationY = -top, so an app bar at top -120 pushes
 * the child down 120 pixels; returning true reports that the child changed.
 */
package com.lorleria.purebook.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomViewBehavior2 extends CoordinatorLayout.Behavior<View> {

  public BottomViewBehavior2(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    child.setTranslationY(-dependency.getTop());
    return true;
  }
}
