/*
 * Binds one home channel row: a cover image, a "more" icon and two text views inside a
 * ConstraintLayout root, which is also exposed as container. inflate builds
 * R.layout.item_recycler_home_channel and passes it to bind. bind resolves the four IDs in order
 * and throws NullPointerException with the resource name of the first missing ID.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class ItemRecyclerHomeChannelBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root; bind takes it from rootView instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final TextView tvNovelAuthor;

  @NonNull
  public final TextView tvNovelName;

  private ItemRecyclerHomeChannelBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMore,
      @NonNull ImageView ivNovelCover, @NonNull TextView tvNovelAuthor,
      @NonNull TextView tvNovelName) {
    this.root = root;
    this.container = container;
    this.ivMore = ivMore;
    this.ivNovelCover = ivNovelCover;
    this.tvNovelAuthor = tvNovelAuthor;
    this.tvNovelName = tvNovelName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecyclerHomeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false. Attaching happens below
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_home_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerHomeChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a wrong root type throws ClassCastException before any ID is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // iv_more is checked before iv_novel_cover, so if both are missing the message names
      // iv_more.
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = rootView.findViewById(id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.tv_novel_author;
      TextView tvNovelAuthor = rootView.findViewById(id);
      if (tvNovelAuthor == null) {
        break missingId;
      }

      id = R.id.tv_novel_name;
      TextView tvNovelName = rootView.findViewById(id);
      if (tvNovelName == null) {
        break missingId;
      }

      // root and container receive the same rootView reference.
      return new ItemRecyclerHomeChannelBinding((ConstraintLayout) rootView, container, ivMore,
          ivNovelCover, tvNovelAuthor, tvNovelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
