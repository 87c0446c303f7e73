/*
 * Binds the comments loading indicator included in the novel info screen. Its root is a
 * ShimmerFrameLayout from the Shimmer library, which holds an empty-state LinearLayout and a
 * placeholder LinearLayout. bind receives the included view from ActivityNovelInfoBinding.bind and
 * resolves both LinearLayouts by ID, throwing NullPointerException naming the first one missing.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorleria.purebook.R;

public final class LayoutNovelInfoCommentsLoadIndicatorBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final LinearLayout llCommentsEmpty;

  @NonNull
  public final LinearLayout llCommentsPlaceholder;

  /**
   * This is the same object as root; bind assigns it by casting rootView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LayoutNovelInfoCommentsLoadIndicatorBinding(@NonNull ShimmerFrameLayout root,
      @NonNull LinearLayout llCommentsEmpty, @NonNull LinearLayout llCommentsPlaceholder,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.llCommentsEmpty = llCommentsEmpty;
    this.llCommentsPlaceholder = llCommentsPlaceholder;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static LayoutNovelInfoCommentsLoadIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_comments_empty is checked before ll_comments_placeholder, so it is the one reported if
      // both are missing.
      id = R.id.ll_comments_empty;
      LinearLayout llCommentsEmpty = rootView.findViewById(id);
      if (llCommentsEmpty == null) {
        break missingId;
      }

      id = R.id.ll_comments_placeholder;
      LinearLayout llCommentsPlaceholder = rootView.findViewById(id);
      if (llCommentsPlaceholder == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing ID is reported before a wrong root type
      // could throw ClassCastException.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new LayoutNovelInfoCommentsLoadIndicatorBinding((ShimmerFrameLayout) rootView,
          llCommentsEmpty, llCommentsPlaceholder, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
