package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

/**
 * View binding for layout/item_recycler_account_deposit_history.xml
 */
public final class ItemRecyclerAccountDepositHistoryBinding {

  @NonNull
  private final ConstraintLayout rootView;

  public final TextView depositDateText;

  public final TextView depositIdText;

  public final TextView paymentText;

  public final TextView pointsText;

  /**
   * The parameters carry no NonNull mark, yet bind passes only views it has already checked for
   * null.
   */
  private ItemRecyclerAccountDepositHistoryBinding(@NonNull ConstraintLayout rootView,
      TextView depositDateText, TextView depositIdText, TextView paymentText, TextView pointsText) {
    this.rootView = rootView;
    this.depositDateText = depositDateText;
    this.depositIdText = depositIdText;
    this.paymentText = paymentText;
    this.pointsText = pointsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemRecyclerAccountDepositHistoryBinding} to be used as the root for an adapter 
   * item view.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  ItemRecyclerAccountDepositHistoryBinding  Binding for the adapter item view.
   */
  @NonNull
  public static ItemRecyclerAccountDepositHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item rather than parent. parent still
    // supplies layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_recycler_account_deposit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAccountDepositHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id holding the failed lookup, so only the first missing view,
    // in the order below, is reported.
    missingId: {
      id = R.id.tv_deposit_date;
      TextView depositDateText = rootView.findViewById(id);
      if (depositDateText == null) {
        break missingId;
      }

      id = R.id.tv_deposit_id;
      TextView depositIdText = rootView.findViewById(id);
      if (depositIdText == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView paymentText = rootView.findViewById(id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ItemRecyclerAccountDepositHistoryBinding((ConstraintLayout) rootView,
          depositDateText, depositIdText, paymentText, pointsText);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
