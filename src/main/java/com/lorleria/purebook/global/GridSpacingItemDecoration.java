/*
 * Sets grid item offsets so that neighbouring columns share the spacing equally and the outer
 * edges get the full spacing; only the first row gets a top inset, and every row gets a bottom
 * one.
 */
package com.lorleria.purebook.global;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final float spacing;

    public GridSpacingItemDecoration(int spanCount, float spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left insets of 30, 20 and 10 and
        // right insets of 10, 20 and 30, so each inner gap is 30.
        outRect.left = (int) (spacing - column * spacing / spanCount);
        outRect.right = (int) ((column + 1) * spacing / spanCount);

        if (position < spanCount) {
            outRect.top = (int) spacing;
        }
        outRect.bottom = (int) spacing;
    }
}
