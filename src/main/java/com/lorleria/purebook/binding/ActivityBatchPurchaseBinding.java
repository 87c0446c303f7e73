/*
 * Gives typed access to the six child views of the activity_batch_purchase layout, rooted in a
 * LinearLayout. inflate and inflateAndAttach both create the tree and delegate to bind, which
 * checks the ids in a fixed order and builds the object only when all are found. A missing view
 * ends in a NullPointerException naming the first absent id in that order, so the thrown id
 * depends on lookup order, not on layout order.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

/**
 * View binding for layout/activity_batch_purchase.xml
 */
public final class ActivityBatchPurchaseBinding {

  /**
   * Set from the view passed to bind, cast to LinearLayout. A root of any other type fails with
   * ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from fl_purchase. The assignment from the generic findViewById casts to FrameLayout,
   * so a layout element of another type throws ClassCastException instead of breaking to the
   * missing-id path.
   */
  public final FrameLayout purchaseContainer;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView balanceText;

  public final TextView purchaseText;

  public final TextView totalPriceText;

  /**
   * Private, so instances exist only after bind has verified all six views.
   */
  private ActivityBatchPurchaseBinding(@NonNull LinearLayout rootView,
      FrameLayout purchaseContainer, ProgressBar progressBar, RecyclerView recyclerView,
      TextView balanceText, TextView purchaseText, TextView totalPriceText) {
    this.rootView = rootView;
    this.purchaseContainer = purchaseContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.balanceText = balanceText;
    this.purchaseText = purchaseText;
    this.totalPriceText = totalPriceText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityBatchPurchaseBinding} without a parent.
   *
   * @return  ActivityBatchPurchaseBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityBatchPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params come only from whoever adds it
    // later.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityBatchPurchaseBinding}.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attach If true, the inflated view will be attached, else not.
   * @return  ActivityBatchPurchaseBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityBatchPurchaseBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // Inflates without attaching, so the returned view is the new root. When attach is true it is
    // added to parent explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_batch_purchase, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break exits this block with id naming the failed lookup. Reaching the end normally is
    // impossible, because the block ends in a return.
    missingId: {
      id = R.id.fl_purchase;
      FrameLayout purchaseContainer = rootView.findViewById(id);
      if (purchaseContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView purchaseText = rootView.findViewById(id);
      if (purchaseText == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded, so none of the arguments is null.
      return new ActivityBatchPurchaseBinding((LinearLayout) rootView, purchaseContainer,
          progressBar, recyclerView, balanceText, purchaseText, totalPriceText);
    }
    // Turns the numeric id into its resource name, for example ending in ":id/tv_balance" when
    // that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
