/*
 * Text view that turns a tap into one of three actions, chosen by the horizontal third of the
 * display the finger lifted in. It records where the touch went down, treats the lift as a tap
 * only if the finger moved less than the system touch slop, and then calls the left, middle or
 * right method of the listener. Until a listener is set, taps go to a no-op listener.
 */
package com.lorleria.purebook.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

public class PageTextView extends AppCompatTextView {
    private OnRegionClickListener regionClickListener;
    private final float regionWidth;
    private final float touchSlop;

    private float downX, downY;

    public PageTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // The width is a third of the display width, not of this view's width, and uses integer
        // division. Example: 1080 pixels gives 360, so x below 360 is left, 360 to 719 is middle,
        // and anything else is right.
        regionWidth = point.x / 3;

        regionClickListener = new NoOpRegionClickListener();

        // The touch slop is the platform's scaled distance below which a movement still counts as
        // a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Mark down event position
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Get click position
                float upX = event.getX();
                float upY = event.getY();

                // Check if it is a click motion
                if (distance(downX, downY, upX, upY) >= touchSlop) {
                    break;
                }

                if (upX >= 0 && upX < regionWidth) {
                    regionClickListener.onLeftRegionClick();
                } else if (upX >= regionWidth && upX < regionWidth * 2) {
                    regionClickListener.onMiddleRegionClick();
                } else {
                    regionClickListener.onRightRegionClick();
                }
                break;
            default:
                break;
        }
        // Returns true for every event, including the down event, so the view keeps receiving the
        // rest of the gesture, including the up event.
        return true;
    }

    public void setOnRegionClickListener(OnRegionClickListener regionClickListener) {
        this.regionClickListener = regionClickListener;
    }

    public interface OnRegionClickListener {
        void onLeftRegionClick();

        void onRightRegionClick();

        void onMiddleRegionClick();
    }

    public static class NoOpRegionClickListener implements OnRegionClickListener {
        @Override
        public void onLeftRegionClick() {

        }

        @Override
        public void onRightRegionClick() {

        }

        @Override
        public void onMiddleRegionClick() {

        }
    }
}
