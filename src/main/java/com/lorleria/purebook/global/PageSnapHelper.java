package com.lorleria.purebook.global;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m;
import androidx.recyclerview.widget.q;

/**
 * Snap helper for horizontal lists that limits a fling to about one screen of items.
 */
public class PageSnapHelper extends q {

  private RecyclerView recyclerView;
  private m orientationHelper;

  public static void attachTo(RecyclerView recyclerView) {
    PageSnapHelper pagerSnapHelper = new PageSnapHelper();
    pagerSnapHelper.b(recyclerView);
  }

  // Average size of one laid-out item along the layout direction
  private float computeItemScale(
      RecyclerView.o layoutManager, m orientationHelper) {
    int itemCount = layoutManager.J();
    if (itemCount == 0) {
      return 1F;
    }
    View leftView = null;
    View rightView = null;
    int maximumFirst = Integer.MAX_VALUE;
    int minimumLast = Integer.MIN_VALUE;
    int i = 0;
    while (i < itemCount) {
      View tempView = layoutManager.I(i);
      int adapterPosition = layoutManager.h0(tempView);
      // Children with no adapter position (-1) are skipped.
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
    int viewLeft = Math.min(orientationHelper.g(leftView), orientationHelper.g(rightView));
    int viewRight = Math.max(orientationHelper.d(leftView), orientationHelper.d(rightView));
    int viewWidth = viewRight - viewLeft;
    if (viewWidth == 0) {
      return 1F;
    }
    return (1F * viewWidth) / (minimumLast - maximumFirst + 1);
  }

  private int distanceToCenter(View targetView, m helper) {
    int childCenter = helper.g(targetView);
    int containerCenter = helper.m();
    return childCenter - containerCenter;
  }

  private int calcFlingOffset(
      RecyclerView.o layoutManager,
      m helper,
      int velocityX,
      int velocityY) {
    int velocity;
    int[] distances = d(velocityX, velocityY);
    float itemScale = computeItemScale(layoutManager, helper);
    // A non-positive scale gives no jump.
    if (itemScale <= 0F) {
      return 0;
    }
    // Only the first element is used, so the offset is horizontal.
    velocity = distances[0];
    // Converts the fling distance into a number of items
    velocity = velocity > 0 ? (int) Math.floor(velocity / itemScale)
        : (int) Math.ceil(velocity / itemScale);
    return velocity;
  }

  private View findCenterView(
      RecyclerView.o layoutManager, m helper) {
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
      int firstVisiablePosition = llManager.X1();
      // -1 means nothing is visible, so there is no snap target.
      if (firstVisiablePosition == -1) {
        return null;
      }
      // The last item is fully visible, so there is nothing to snap to
      if (llManager.Y1() == layoutManager.Y() - 1) {
        return null;
      }
      View firstVisiableChildView = layoutManager.C(firstVisiablePosition);
      // Keeps the first visible child when enough of it remains on screen; otherwise takes the
      // next adapter position.
      if (helper.d(firstVisiableChildView)
          >= helper.e(firstVisiableChildView) / 2
          && helper.d(firstVisiableChildView)
          > 0) {
        return firstVisiableChildView;
      } else {
        return layoutManager.C(firstVisiablePosition + 1);
      }
    }
    return null;
  }

  private m getHelper(RecyclerView.o layoutManager) {
    // Cached from the first layout manager seen. Later calls reuse it even if another manager is
    // passed.
    if (orientationHelper == null) {
      orientationHelper = m.a(layoutManager);
    }
    return orientationHelper;
  }

  @Override
  public void b(RecyclerView recyclerView) {
    // Stored before super so the smooth scroller created in e can read it.
    this.recyclerView = recyclerView;
    super.b(recyclerView);
  }

  @Override
  public int[] c(
      RecyclerView.o layoutManager, View targetView) {
    int[] out = new int[2];
    // Only out[0] is ever computed; out[1] stays 0, so no vertical correction is made.
    if (layoutManager.k()) {
      out[0] = distanceToCenter(targetView, getHelper(layoutManager));
    } else {
      out[0] = 0;
    }
    return out;
  }

  @Override
  protected RecyclerView.z e(RecyclerView.o layoutManager) {
    // Layout managers that are not RecyclerView.z.b_2 get no smooth scroller.
    if (!(layoutManager instanceof RecyclerView.z.b_2)) {
      return null;
    }
    return new androidx.recyclerview.widget.j_2(recyclerView.getContext()) {
      @Override
      protected void o(View targetView,
          RecyclerView.a0 state, RecyclerView.z.a action) {
        int[] out = PageSnapHelper.this.c(
            PageSnapHelper.this.recyclerView.getLayoutManager(), targetView);
        final int dx = out[0];
        final int dy = out[1];
        final int distance = (int) Math.max(Math.abs(dx), Math.abs(dy));
        final int time = t(distance);
        // The action is skipped when the computed time is not positive.
        if (time > 0) {
          action.d(dx, dy, time, j);
        }
      }

      @Override
      protected float s(DisplayMetrics displayMetrics) {
        // Scales inversely with density: 40 / 160 dpi = 0.25 and 40 / 480 dpi is about 0.083.
        return 40.0F / (float) displayMetrics.densityDpi;
      }
    };
  }

  @Override
  public View g(RecyclerView.o layoutManager) {
    return findCenterView(layoutManager, getHelper(layoutManager));
  }

  @Override
  public int h(
      RecyclerView.o layoutManager, int velocityX, int velocityY) {
    // Each early -1 means no target: unsupported manager, empty adapter, no center view, no
    // adapter position or no end vector.
    if (!(layoutManager instanceof RecyclerView.z.b_2)) {
      return -1;
    }
    final int itemCount = layoutManager.Y();
    if (itemCount == 0) {
      return -1;
    }
    final View targetView = g(layoutManager);
    if (targetView == null) {
      return -1;
    }
    final int currentPosition = layoutManager.h0(targetView);
    if (currentPosition == -1) {
      return -1;
    }
    RecyclerView.z.b_2 vectorProvider = (RecyclerView.z.b_2) layoutManager;
    PointF vectorForEnd = vectorProvider.a(itemCount - 1);
    if (vectorForEnd == null) {
      return -1;
    }
    final int hStateDir;
    final int vStateDir;
    // Number of items fitting into the layout's width limits the jump
    int distance = layoutManager.o0()
        / (getHelper(layoutManager).e(targetView));
    if (layoutManager.k()) {
      int deltaJumps;
      deltaJumps = calcFlingOffset(layoutManager,
          getHelper(layoutManager), velocityX, 0);
      if (deltaJumps > distance) {
        deltaJumps = distance;
      }
      if (deltaJumps < -distance) {
        deltaJumps = -distance;
      }
      // A negative end vector flips the jump's direction.
      if (vectorForEnd.x < 0) {
        deltaJumps = -deltaJumps;
      }
      hStateDir = deltaJumps;
    } else {
      hStateDir = 0;
    }
    vStateDir = 0;
    // A zero jump returns -1 instead of the current position.
    if (hStateDir == 0 && vStateDir == 0) {
      return -1;
    }
    int desiredPosition = currentPosition;
    desiredPosition += hStateDir;
    // Clamped to the adapter range: from position 8, a jump of +5 among 10 items lands on 9.
    if (desiredPosition < 0) {
      desiredPosition = 0;
    }
    if (desiredPosition >= itemCount) {
      desiredPosition = itemCount - 1;
    }
    return desiredPosition;
  }
}
