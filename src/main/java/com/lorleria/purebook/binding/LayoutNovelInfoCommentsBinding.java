/*
 * Binds the comments section included in the novel info screen: a ConstraintLayout root exposed as
 * container, an ll_comments LinearLayout, and text views for a count and a label. bind is the only
 * factory here. It receives the included view from ActivityNovelInfoBinding.bind and throws
 * NullPointerException naming the first missing ID.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class LayoutNovelInfoCommentsBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentsLabel;

  private LayoutNovelInfoCommentsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull LinearLayout llComments,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentsLabel) {
    this.root = root;
    this.container = container;
    this.llComments = llComments;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentsLabel = tvCommentsLabel;
  }

  @NonNull
  public static LayoutNovelInfoCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself. The cast needs a ConstraintLayout root and runs before any
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups stay within the included view's subtree. They run in the order ll_comments,
      // tv_comment_count, tv_comments_label, and the first absent one is reported.
      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comments_label;
      TextView tvCommentsLabel = rootView.findViewById(id);
      if (tvCommentsLabel == null) {
        break missingId;
      }

      return new LayoutNovelInfoCommentsBinding((ConstraintLayout) rootView, container, llComments,
          tvCommentCount, tvCommentsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
