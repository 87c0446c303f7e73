/*
 * Binds the novel info bottom bar: a LinearLayout holding three FrameLayout areas, a favorite icon
 * and a progress bar. There is no inflate method; ActivityNovelInfoBinding.bind passes in the view
 * it found under layout_novel_info_bottom_view. bind resolves the five IDs in order and throws
 * NullPointerException naming the first one absent.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lorleria.purebook.R;

public final class LayoutNovelInfoBottomBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Because no getRoot accessor is declared, callers reach this layout only through these public
   * fields.
   */
  @NonNull
  public final FrameLayout flFavorite;

  @NonNull
  public final FrameLayout flRead;

  @NonNull
  public final FrameLayout flReward;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ProgressBar progressBarFavorite;

  private LayoutNovelInfoBottomBinding(@NonNull LinearLayout root, @NonNull FrameLayout flFavorite,
      @NonNull FrameLayout flRead, @NonNull FrameLayout flReward, @NonNull ImageView ivFavorite,
      @NonNull ProgressBar progressBarFavorite) {
    this.root = root;
    this.flFavorite = flFavorite;
    this.flRead = flRead;
    this.flReward = flReward;
    this.ivFavorite = ivFavorite;
    this.progressBarFavorite = progressBarFavorite;
  }

  @NonNull
  public static LayoutNovelInfoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search rootView and its descendants, so these IDs must be inside the included
      // bottom layout, not elsewhere in the activity.
      id = R.id.fl_favorite;
      FrameLayout flFavorite = rootView.findViewById(id);
      if (flFavorite == null) {
        break missingId;
      }

      id = R.id.fl_read;
      FrameLayout flRead = rootView.findViewById(id);
      if (flRead == null) {
        break missingId;
      }

      id = R.id.fl_reward;
      FrameLayout flReward = rootView.findViewById(id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.progress_bar_favorite;
      ProgressBar progressBarFavorite = rootView.findViewById(id);
      if (progressBarFavorite == null) {
        break missingId;
      }

      // The cast requires the included layout's root to be a LinearLayout.
      return new LayoutNovelInfoBottomBinding((LinearLayout) rootView, flFavorite, flRead, flReward,
          ivFavorite, progressBarFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
