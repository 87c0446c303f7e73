package com.lorleria.purebook.authorcolumn;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorleria.purebook.R;

/**
 * Shimmering placeholder of the author column while it loads; showError turns it into the error
 * state (shimmer off, failure text shown).
 */
public class AuthorColumnLoadingView extends ShimmerFrameLayout {

    public AuthorColumnLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError() {
        hideShimmer();
        findViewById(R.id.tv_loading_error).setVisibility(VISIBLE);
    }
}
