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
 * View binding for layout/item_recycler_search_result_header.xml
 */
public final class ItemRecyclerSearchResultHeaderBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root view itself, so it is not a
   * separate child view.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView arrowDown;

  public final TextView resultOrderLabel;

  public final TextView orderText;

  private ItemRecyclerSearchResultHeaderBinding(@NonNull ConstraintLayout rootView,
      ConstraintLayout rootLayout, ImageView arrowDown, TextView resultOrderLabel,
      TextView orderText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.arrowDown = arrowDown;
    this.resultOrderLabel = resultOrderLabel;
    this.orderText = orderText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemRecyclerSearchResultHeaderBinding} to be used as the root for an adapter 
   * item view.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  ItemRecyclerSearchResultHeaderBinding  Binding for the adapter item view.
   */
  @NonNull
  public static ItemRecyclerSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // instead of the new item. Passing parent still lets the root's layout_ attributes produce
    // layout params.
    View root = inflater.inflate(R.layout.item_recycler_search_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSearchResultHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so only the first
    // missing view is reported.
    missingId: {
      // rootView must be a ConstraintLayout. Any other type throws ClassCastException here, before
      // any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_down;
      ImageView arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.tv_label_result_order;
      TextView resultOrderLabel = rootView.findViewById(id);
      if (resultOrderLabel == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = rootView.findViewById(id);
      if (orderText == null) {
        break missingId;
      }

      return new ItemRecyclerSearchResultHeaderBinding((ConstraintLayout) rootView, rootLayout,
          arrowDown, resultOrderLabel, orderText);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the layout
    // id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
