/*
 * Binds one row of the followings list: a round profile image, three work thumbnails, a LikeButton
 * and two text views, all inside a ConstraintLayout root. inflate builds
 * R.layout.item_recycler_followings and passes the result to bind. bind resolves each ID in turn
 * and throws NullPointerException naming the first one that is absent. The root is exposed both
 * through getRoot and through the container field.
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

import com.like.LikeButton;
import com.lorleria.purebook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowingsBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView civAuthorProfile;

  /**
   * This refers to the same object as root; bind assigns it from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDoneMajorWorks;

  @NonNull
  public final ImageView ivHottestWorks;

  @NonNull
  public final ImageView ivLatestUpdatedWorks;

  @NonNull
  public final LikeButton likeBtn;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvContractStatus;

  private ItemFollowingsBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView civAuthorProfile, @NonNull ConstraintLayout container,
      @NonNull ImageView ivDoneMajorWorks, @NonNull ImageView ivHottestWorks,
      @NonNull ImageView ivLatestUpdatedWorks, @NonNull LikeButton likeBtn,
      @NonNull TextView tvAuthorName, @NonNull TextView tvContractStatus) {
    this.root = root;
    this.civAuthorProfile = civAuthorProfile;
    this.container = container;
    this.ivDoneMajorWorks = ivDoneMajorWorks;
    this.ivHottestWorks = ivHottestWorks;
    this.ivLatestUpdatedWorks = ivLatestUpdatedWorks;
    this.likeBtn = likeBtn;
    this.tvAuthorName = tvAuthorName;
    this.tvContractStatus = tvContractStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFollowingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is a separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_followings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // civ_author_profile is checked before the root is cast, so a missing profile image is
      // reported even when the root type is also wrong.
      id = R.id.civ_author_profile;
      // findViewById's generic result is cast implicitly to CircleImageView. A view of another
      // class under this ID throws ClassCastException, not the missing-ID error.
      CircleImageView civAuthorProfile = rootView.findViewById(id);
      if (civAuthorProfile == null) {
        break missingId;
      }

      // container is the root view itself, so it is cast rather than looked up, and a root of
      // another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_done_major_works;
      ImageView ivDoneMajorWorks = rootView.findViewById(id);
      if (ivDoneMajorWorks == null) {
        break missingId;
      }

      id = R.id.iv_hottest_works;
      ImageView ivHottestWorks = rootView.findViewById(id);
      if (ivHottestWorks == null) {
        break missingId;
      }

      id = R.id.iv_latest_updated_works;
      ImageView ivLatestUpdatedWorks = rootView.findViewById(id);
      if (ivLatestUpdatedWorks == null) {
        break missingId;
      }

      id = R.id.like_btn;
      // The result is cast implicitly to LikeButton, so the view under like_btn must be of that
      // class.
      LikeButton likeBtn = rootView.findViewById(id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_contract_status;
      TextView tvContractStatus = rootView.findViewById(id);
      if (tvContractStatus == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found a view, so every field of the new
      // binding is non-null.
      return new ItemFollowingsBinding((ConstraintLayout) rootView, civAuthorProfile, container,
          ivDoneMajorWorks, ivHottestWorks, ivLatestUpdatedWorks, likeBtn, tvAuthorName,
          tvContractStatus);
    }
    // getResourceName turns the int ID into a readable name for the message, e.g.
    // "com.lorleria.purebook:id/like_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
