/*
 * Inflates the deposit history layout and binds the list, its progress bar, retry button and
 * empty-state text. Lookups run in that order and the first absent view ends binding with an
 * exception naming its resource, so a half-built binding is never returned.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

/**
 * Views of the deposit history screen.
 */
public final class ActivityAccountDepositHistoryBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final Button btnRetry;
  public final TextView tvEmptyDepositHistory;

  private ActivityAccountDepositHistoryBinding(CoordinatorLayout rootView, RecyclerView recyclerView, ProgressBar progressBar, Button btnRetry, TextView tvEmptyDepositHistory) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.btnRetry = btnRetry;
    this.tvEmptyDepositHistory = tvEmptyDepositHistory;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountDepositHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to parent only when attachToParent is
   * true, which then needs a non-null parent.
   */
  public static ActivityAccountDepositHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_deposit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so after a break it holds the failing id; if
   * recycler_view is present but btn_retry is not, the message names btn_retry.
   */
  public static ActivityAccountDepositHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }
      id = R.id.tv_empty_deposit_history;
      TextView tvEmptyDepositHistory = rootView.findViewById(id);
      if (tvEmptyDepositHistory == null) {
        break missingId;
      }
      // All four views were found; the top view must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      return new ActivityAccountDepositHistoryBinding((CoordinatorLayout) rootView, recyclerView, progressBar, btnRetry, tvEmptyDepositHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
