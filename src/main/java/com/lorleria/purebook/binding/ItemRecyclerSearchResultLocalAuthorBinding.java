package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

/**
 * View binding for layout/item_recycler_search_result_local_author.xml
 */
public final class ItemRecyclerSearchResultLocalAuthorBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root view itself.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView avatarImage;

  public final TextView authorNameText;

  private ItemRecyclerSearchResultLocalAuthorBinding(@NonNull ConstraintLayout rootView,
      ConstraintLayout rootLayout, ImageView avatarImage, TextView authorNameText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.authorNameText = authorNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemRecyclerSearchResultLocalAuthorBinding} to be used as the root for an adapter 
   * item view.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  ItemRecyclerSearchResultLocalAuthorBinding  Binding for the adapter item view.
   */
  @NonNull
  public static ItemRecyclerSearchResultLocalAuthorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item rather than parent. parent still
    // supplies layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_recycler_search_result_local_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSearchResultLocalAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id holding the failed lookup, so only the first missing view
    // is named.
    missingId: {
      // rootView must be a ConstraintLayout. Any other type throws ClassCastException here, before
      // any lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_author_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      return new ItemRecyclerSearchResultLocalAuthorBinding((ConstraintLayout) rootView, rootLayout,
          avatarImage, authorNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
