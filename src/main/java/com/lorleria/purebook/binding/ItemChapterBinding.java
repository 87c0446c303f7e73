/*
 * Lets an adapter reach a batch purchase chapter row's controls after a single lookup per view.
 * inflateAndAttach inflates item_recycler_batch_purchase_chapter and hands the root to bind. bind
 * resolves the check box, title and price in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleria.purebook.R;

/**
 * One row of the batch purchase list: the row itself, a check box, the title and the price.
 */
public final class ItemChapterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  private ItemChapterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView titleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    // row is the root itself, not a child found by id, so bind needs no lookup for it and it can
    // never be missing.
    this.row = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is attached only when attachToParent is true. Passing false to the inflater keeps it
    // from adding the view itself while still letting it use the parent's layout params.
    View root = inflater.inflate(R.layout.item_recycler_batch_purchase_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_chapter;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though all three children were found.
      return new ItemChapterBinding((LinearLayout) rootView, checkBox, titleText, priceText);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
