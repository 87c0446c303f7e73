/*
 * Horizontal snap helper that lines up an item's start edge with the list's start padding and
 * limits a fling to at most one screen's worth of items. findSnapView keeps the first visible item
 * while its end edge is at least half its width into the layout and otherwise takes the next one,
 * and calculateDistanceToFinalSnap measures how far to scroll it into place. On fling,
 * findTargetSnapPosition converts the fling distance into whole items using the average laid-out
 * item width and clamps it, and the scroller from createScroller decelerates onto the target. Only
 * horizontal movement is handled; the vertical component stays 0.
 */
package com.lorleria.purebook.global;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SnapHelper;

public class PageSnapHelper extends SnapHelper {

  /**
   * Set in attachToRecyclerView; the smooth scroller uses it for its context and to reach the
   * current layout manager.
   */
  private RecyclerView recyclerView;
  /**
   * Horizontal helper created lazily by getHelper from the first layout manager it sees, then
   * reused for later calls.
   */
  private OrientationHelper orientationHelper;

  /**
   * Creates a fresh helper on each call and attaches it; the caller keeps no reference to it.
   */
  public static void attachTo(RecyclerView recyclerView) {
    PageSnapHelper pagerSnapHelper = new PageSnapHelper();
    pagerSnapHelper.attachToRecyclerView(recyclerView);
  }

  // Average size of one laid-out item along the layout direction
  private float computeItemScale(
      RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
    // Scans the attached children for the lowest and highest adapter positions, skipping children
    // whose position is -1, and divides the pixel span they cover by the number of positions in
    // that range.
    int itemCount = layoutManager.getChildCount();
    if (itemCount == 0) {
      return 1F;
    }
    View leftView = null;
    View rightView = null;
    int maximumFirst = Integer.MAX_VALUE;
    int minimumLast = Integer.MIN_VALUE;
    int i = 0;
    while (i < itemCount) {
      View tempView = layoutManager.getChildAt(i);
      int adapterPosition = layoutManager.getPosition(tempView);
      if (adapterPosition == -1) {
        i++;
        continue;
      }
      if (adapterPosition < maximumFirst) {
        maximumFirst = adapterPosition;
        leftView = tempView;
      }
      if (adapterPosition > minimumLast) {
        minimumLast = adapterPosition;
        rightView = tempView;
      }
      i++;
    }
    if (leftView == null || rightView == null) {
      return 1F;
    }
    // Taking min and max over both views keeps the span positive even when the lower position is
    // drawn further right, as in a reversed layout.
    int viewLeft = Math.min(orientationHelper.getDecoratedStart(leftView), orientationHelper.getDecoratedStart(rightView));
    int viewRight = Math.max(orientationHelper.getDecoratedEnd(leftView), orientationHelper.getDecoratedEnd(rightView));
    int viewWidth = viewRight - viewLeft;
    if (viewWidth == 0) {
      return 1F;
    }
    // Example: children at positions 4 through 7 spanning pixels 0 to 1200 give 1200 / 4 = 300
    // pixels per item.
    return (1F * viewWidth) / (minimumLast - maximumFirst + 1);
  }

  /**
   * Measures from the container's padded start to the child's decorated start, so snapping puts
   * the child's start edge at the start padding; a child starting at 140 with 16 of padding gives
   * 124.
   */
  private int distanceToCenter(View targetView, OrientationHelper helper) {
    int childCenter = helper.getDecoratedStart(targetView);
    int containerCenter = helper.getStartAfterPadding();
    return childCenter - containerCenter;
  }

  /**
   * Turns the horizontal fling distance from SnapHelper.calculateScrollDistance into a signed item
   * count, rounding toward zero: 950 pixels at 300 per item gives 3, and -950 gives -3.
   */
  private int calcFlingOffset(
      RecyclerView.LayoutManager layoutManager,
      OrientationHelper helper,
      int velocityX,
      int velocityY) {
    int velocity;
    int[] distances = calculateScrollDistance(velocityX, velocityY);
    float itemScale = computeItemScale(layoutManager, helper);
    if (itemScale <= 0F) {
      return 0;
    }
    velocity = distances[0];
    // Converts the fling distance into a number of items
    velocity = velocity > 0 ? (int) Math.floor(velocity / itemScale)
        : (int) Math.ceil(velocity / itemScale);
    return velocity;
  }

  private View findCenterView(
      RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
      int firstVisiablePosition = llManager.findFirstVisibleItemPosition();
      if (firstVisiablePosition == -1) {
        return null;
      }
      // The last item is fully visible, so there is nothing to snap to
      if (llManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
        return null;
      }
      View firstVisiableChildView = layoutManager.findViewByPosition(firstVisiablePosition);
      // Example with a 300-pixel item: an end edge at 160 is at least 150, so this item is chosen;
      // at 100 the next position is used instead.
      if (helper.getDecoratedEnd(firstVisiableChildView)
          >= helper.getDecoratedMeasurement(firstVisiableChildView) / 2
          && helper.getDecoratedEnd(firstVisiableChildView)
          > 0) {
        return firstVisiableChildView;
      } else {
        return layoutManager.findViewByPosition(firstVisiablePosition + 1);
      }
    }
    return null;
  }

  private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
    if (orientationHelper == null) {
      orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    return orientationHelper;
  }

  @Override
  public void attachToRecyclerView(RecyclerView recyclerView) {
    // Stored before super so the smooth scroller created in createScroller can read it.
    this.recyclerView = recyclerView;
    super.attachToRecyclerView(recyclerView);
  }

  /**
   * Only horizontal layouts get a distance, in x; y stays 0, so a vertical layout is never moved
   * by a snap.
   */
  @Override
  public int[] calculateDistanceToFinalSnap(
      RecyclerView.LayoutManager layoutManager, View targetView) {
    int[] out = new int[2];
    if (layoutManager.canScrollHorizontally()) {
      out[0] = distanceToCenter(targetView, getHelper(layoutManager));
    } else {
      out[0] = 0;
    }
    return out;
  }

  @Override
  protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
    // Layout managers that are not ScrollVectorProviders get no smooth scroller.
    if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
      return null;
    }
    // Smooth scroller for fling snaps: once the target view is laid out, it replaces the default
    // move with the snap distance and a decelerating duration.
    return new LinearSmoothScroller(recyclerView.getContext()) {
      @Override
      protected void onTargetFound(View targetView,
          RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int[] out = PageSnapHelper.this.calculateDistanceToFinalSnap(
            PageSnapHelper.this.recyclerView.getLayoutManager(), targetView);
        final int dx = out[0];
        final int dy = out[1];
        final int distance = (int) Math.max(Math.abs(dx), Math.abs(dy));
        final int time = calculateTimeForDeceleration(distance);
        // Zero distance gives zero time, and then the action is left unchanged.
        if (time > 0) {
          action.update(dx, dy, time, mDecelerateInterpolator);
        }
      }

      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 40 ms per inch: at 480 dpi one pixel takes 1/12 ms, so 1200 pixels take about 100 ms of
        // linear scrolling, which calculateTimeForDeceleration then stretches.
        return 40.0F / (float) displayMetrics.densityDpi;
      }
    };
  }

  @Override
  public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    return findCenterView(layoutManager, getHelper(layoutManager));
  }

  /**
   * Returns -1 (RecyclerView.NO_POSITION) whenever no jump can be computed: unsupported layout
   * manager, empty adapter, no snap view, missing scroll vector or a zero-item jump.
   */
  @Override
  public int findTargetSnapPosition(
      RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
    if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
      return -1;
    }
    final int itemCount = layoutManager.getItemCount();
    if (itemCount == 0) {
      return -1;
    }
    final View targetView = findSnapView(layoutManager);
    if (targetView == null) {
      return -1;
    }
    final int currentPosition = layoutManager.getPosition(targetView);
    if (currentPosition == -1) {
      return -1;
    }
    RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
    PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
    if (vectorForEnd == null) {
      return -1;
    }
    final int hStateDir;
    final int vStateDir;
    // Number of items fitting into the layout's width limits the jump
    int distance = layoutManager.getWidth()
        / (getHelper(layoutManager).getDecoratedMeasurement(targetView));
    // Example: a 1080-pixel-wide layout with 360-pixel items allows 3 jumps, so a fling worth 5
    // items is cut to 3 and one worth -5 to -3.
    if (layoutManager.canScrollHorizontally()) {
      int deltaJumps;
      deltaJumps = calcFlingOffset(layoutManager,
          getHelper(layoutManager), velocityX, 0);
      if (deltaJumps > distance) {
        deltaJumps = distance;
      }
      if (deltaJumps < -distance) {
        deltaJumps = -distance;
      }
      // A negative x in the vector toward the last item means positions increase leftward, so the
      // jump direction is flipped.
      if (vectorForEnd.x < 0) {
        deltaJumps = -deltaJumps;
      }
      hStateDir = deltaJumps;
    } else {
      hStateDir = 0;
    }
    vStateDir = 0;
    if (hStateDir == 0 && vStateDir == 0) {
      return -1;
    }
    // The target is clamped to the adapter: from position 1 a jump of -3 gives 0, and from 8 in a
    // 10-item list a jump of 3 gives 9.
    int desiredPosition = currentPosition;
    desiredPosition += hStateDir;
    if (desiredPosition < 0) {
      desiredPosition = 0;
    }
    if (desiredPosition >= itemCount) {
      desiredPosition = itemCount - 1;
    }
    return desiredPosition;
  }
}
