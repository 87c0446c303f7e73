/*
 * Gives typed access to the views of the activity_account_purchase_history layout. Both inflate
 * paths build the view tree and pass its root to bind. bind looks up all eight child views by id
 * and only then calls the private constructor, so callers get either a complete binding or an
 * exception, never a partial object. Each field is final and set once, so a binding stays tied to
 * the one tree it was built from.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

/**
 * View binding for layout/activity_account_purchase_history.xml
 */
public final class ActivityAccountPurchaseHistoryBinding {

  /**
   * Holds the same view that was passed to bind, cast to CoordinatorLayout at construction. If the
   * layout's top element has another type, a ClassCastException is thrown, but only after every id
   * lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Resolved from btn_retry. Like every public view field here, it is non-null whenever bind
   * returns, because bind stops before construction on any missing view.
   */
  public final Button retryButton;

  public final ImageView nextDateArrow;

  public final ImageView previousDateArrow;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView emptyHistoryText;

  public final TextView monthText;

  public final TextView yearText;

  /**
   * Private, so bind is the only way to create an instance, which ensures the null checks have
   * already run.
   */
  private ActivityAccountPurchaseHistoryBinding(@NonNull CoordinatorLayout rootView,
      Button retryButton, ImageView nextDateArrow, ImageView previousDateArrow,
      ProgressBar progressBar, RecyclerView recyclerView, TextView emptyHistoryText,
      TextView monthText, TextView yearText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.nextDateArrow = nextDateArrow;
    this.previousDateArrow = previousDateArrow;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyHistoryText = emptyHistoryText;
    this.monthText = monthText;
    this.yearText = yearText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityAccountPurchaseHistoryBinding} without a parent.
   *
   * @return  ActivityAccountPurchaseHistoryBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityAccountPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root
    // element's layout_ attributes are not applied at inflation.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityAccountPurchaseHistoryBinding}.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attach If true, the inflated view will be attached, else not.
   * @return  ActivityAccountPurchaseHistoryBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityAccountPurchaseHistoryBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent,
    // and bind gets the right view. Attaching is done by the addView below, which needs a non-null
    // parent when attach is true.
    View root = inflater.inflate(R.layout.activity_account_purchase_history, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the id just
    // searched, skipping the return and falling through to the throw.
    missingId: {
      id = R.id.btn_retry;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.iv_date_next;
      ImageView nextDateArrow = rootView.findViewById(id);
      if (nextDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_date_previous;
      ImageView previousDateArrow = rootView.findViewById(id);
      if (previousDateArrow == null) {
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

      id = R.id.tv_empty_purchase_history;
      TextView emptyHistoryText = rootView.findViewById(id);
      if (emptyHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView monthText = rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView yearText = rootView.findViewById(id);
      if (yearText == null) {
        break missingId;
      }

      return new ActivityAccountPurchaseHistoryBinding((CoordinatorLayout) rootView, retryButton,
          nextDateArrow, previousDateArrow, progressBar, recyclerView, emptyHistoryText, monthText,
          yearText);
    }
    // getResourceName gives the package:type/entry form. If tv_month is absent, the message ends
    // in ":id/tv_month". If tv_year is also absent, only tv_month is named, because lookups stop
    // at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
