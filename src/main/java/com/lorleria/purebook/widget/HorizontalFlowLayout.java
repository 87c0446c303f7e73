/*
 * Places children left to right and wraps to a new row when the next child, with its margins and
 * the right padding, would pass the width. onMeasure lets the RelativeLayout superclass measure
 * the children, then measureFlowHeight replays the wrap rule to get the total height. onLayout
 * replays the same rule to position them, so the two loops must stay in step. GONE children take
 * no space.
 */
package com.lorleria.purebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class HorizontalFlowLayout extends RelativeLayout {

  public HorizontalFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Example: width 300, padding 10 on every side, children 100 wide with heights 40, 50 and 30 and
   * no margins. The first two fit (120 and 220 are at most 300), giving a row of height 50. The
   * third needs 320, so it wraps and the total becomes 50. The end adds 30 + 10 + 10, returning
   * 100.
   */
  int measureFlowHeight(int width, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
    int currentLineWidth = paddingLeft;
    int currentLineHeight = 0;
    int totalLineHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      int marginLeft = 0;
      int marginRight = 0;
      int marginTop = 0;
      int marginBottom = 0;
      if (child.getLayoutParams() != null && child.getLayoutParams() instanceof MarginLayoutParams) {
        MarginLayoutParams marginLayoutParams =
            (MarginLayoutParams) child.getLayoutParams();
        marginLeft = marginLayoutParams.leftMargin;
        marginRight = marginLayoutParams.rightMargin;
        marginTop = marginLayoutParams.topMargin;
        marginBottom = marginLayoutParams.bottomMargin;
      }

      // A child wider than the whole row still wraps. For the first child this only adds an empty
      // row of height 0.
      if (currentLineWidth + marginLeft + childWidth + marginRight + paddingRight > width) {
        currentLineWidth = paddingLeft;
        totalLineHeight += currentLineHeight;
        currentLineHeight = marginTop + childHeight + marginBottom;
      } else {
        currentLineHeight = Math.max(currentLineHeight, marginTop + childHeight + marginBottom);
      }
      currentLineWidth += marginLeft + childWidth + marginRight;
    }
    totalLineHeight += currentLineHeight + paddingBottom;
    return totalLineHeight + paddingTop;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int lineStartLeft = getPaddingLeft();
    int lineStartTop = getPaddingTop();
    int lineHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      int marginLeft = 0;
      int marginRight = 0;
      int marginTop = 0;
      int marginBottom = 0;
      if (child.getLayoutParams() != null && child.getLayoutParams() instanceof MarginLayoutParams) {
        MarginLayoutParams marginLayoutParams =
            (MarginLayoutParams) child.getLayoutParams();
        marginLeft = marginLayoutParams.leftMargin;
        marginRight = marginLayoutParams.rightMargin;
        marginTop = marginLayoutParams.topMargin;
        marginBottom = marginLayoutParams.bottomMargin;
      }

      final int requiredWidth = lineStartLeft + marginLeft + childWidth + marginRight + getPaddingRight();
      // The width here comes from the layout bounds, but measureFlowHeight gets it from the
      // measure spec. Both must agree for rows to break at the same children.
      if (requiredWidth > right - left) {
        lineStartLeft = getPaddingLeft();
        lineStartTop += lineHeight;
        lineHeight = childHeight + marginTop + marginBottom;
      } else {
        lineHeight = Math.max(lineHeight, marginTop + childHeight + marginBottom);
      }
      child.layout(lineStartLeft + marginLeft, lineStartTop + marginTop,
          lineStartLeft + marginLeft + childWidth, lineStartTop + marginTop + childHeight);
      lineStartLeft += marginLeft + childWidth + marginRight;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The superclass measures each child first, so the measured sizes read by measureFlowHeight
    // are set.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    int flowHeight = measureFlowHeight(width, getPaddingTop(), getPaddingBottom(), getPaddingLeft(), getPaddingRight());
    // flowHeight is used when the height is UNSPECIFIED, or AT_MOST with flowHeight below the
    // limit. For EXACTLY, or AT_MOST with flowHeight at or above the limit, the spec size is kept,
    // so rows past it may be clipped.
    setMeasuredDimension(width,
        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ||
            (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && flowHeight < height)
            ? flowHeight : height);
  }
}
