/*
 * Binds one reply row in the comments list: a reply container, a guideline, a progress bar and
 * five text views under a ConstraintLayout root. inflate builds
 * R.layout.item_recycler_comments_reply and hands the tree to bind. bind resolves the eight IDs in
 * order and throws NullPointerException naming the first one missing, so the constructor only
 * receives non-null views.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorleria.purebook.R;

public final class ItemRecyclerCommentsReplyBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * clReply is looked up by its cl_reply ID rather than taken from rootView, so it is resolved
   * separately from root.
   */
  @NonNull
  public final ConstraintLayout clReply;

  /**
   * The Guideline is a constraint helper, but bind still requires it; a layout without the
   * guideline ID fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadAllReply;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyDate;

  @NonNull
  public final TextView tvReplyFloor;

  private ItemRecyclerCommentsReplyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clReply, @NonNull Guideline guideline,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoadAllReply,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvReplyDate,
      @NonNull TextView tvReplyFloor) {
    this.root = root;
    this.clReply = clReply;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.tvLoadAllReply = tvLoadAllReply;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvReplyDate = tvReplyDate;
    this.tvReplyFloor = tvReplyFloor;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecyclerCommentsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row root itself. Passing attachToParent
    // as true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_recycler_comments_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCommentsReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup ends the block. For example, with progress_bar and tv_reply both
      // missing, only progress_bar is reported because it is checked first.
      id = R.id.cl_reply;
      ConstraintLayout clReply = rootView.findViewById(id);
      if (clReply == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_load_all_reply;
      TextView tvLoadAllReply = rootView.findViewById(id);
      if (tvLoadAllReply == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_date;
      TextView tvReplyDate = rootView.findViewById(id);
      if (tvReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_reply_floor;
      TextView tvReplyFloor = rootView.findViewById(id);
      if (tvReplyFloor == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, and this cast runs only after every ID was found.
      return new ItemRecyclerCommentsReplyBinding((ConstraintLayout) rootView, clReply, guideline,
          progressBar, tvLoadAllReply, tvNickname, tvReply, tvReplyDate, tvReplyFloor);
    }
    // This is reached only through a break, with id set to the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
