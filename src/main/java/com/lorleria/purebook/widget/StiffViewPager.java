/*
 * A ViewPager the user cannot swipe: it never intercepts or consumes touches, so pages change only
 * from code, and setCurrentItem(int) jumps without the scroll animation.
 */
package com.lorleria.purebook.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StiffViewPager extends ViewPager {

  public StiffViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(item, false);
  }
}
