/*
 * Inflates or wraps one notifications tab layout and binds its list, progress bar, retry button
 * and empty-state text. bind checks them in that order and throws naming the first absent id, so a
 * returned binding always has every view.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

/**
 * Views of one notifications tab.
 */
public final class FragmentNotificationsBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final Button btnRetry;
  public final TextView tvEmptyNotification;

  private FragmentNotificationsBinding(FrameLayout rootView, RecyclerView recyclerView, ProgressBar progressBar, Button btnRetry, TextView tvEmptyNotification) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.btnRetry = btnRetry;
    this.tvEmptyNotification = tvEmptyNotification;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, which then
   * needs a non-null parent.
   */
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the current lookup; after a break it names the failure, for example
   * tv_empty_notification when only that text is missing from the layout.
   */
  public static FragmentNotificationsBinding bind(View rootView) {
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
      id = R.id.tv_empty_notification;
      TextView tvEmptyNotification = rootView.findViewById(id);
      if (tvEmptyNotification == null) {
        break missingId;
      }
      // All four views exist here; the top view must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FragmentNotificationsBinding((FrameLayout) rootView, recyclerView, progressBar, btnRetry, tvEmptyNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
