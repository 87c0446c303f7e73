/*
 * Fills the list, progress bar, retry button and empty-text fields of a
 * NotificationsCommentFragment from the source view, and unbind sets them back to null. No
 * listeners are installed here, so unbind only drops references. A second unbind throws
 * IllegalStateException because the target is cleared first.
 */
package com.lorleria.purebook.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class NotificationsCommentFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; null once unbind has run.
   */
  private NotificationsCommentFragment target;

  public NotificationsCommentFragment_ViewBinding(NotificationsCommentFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    target.btnRetry = Utils.c(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.tvEmptyNotification =
        Utils.c(source, R.id.tv_empty_notification, "field 'tvEmptyNotification'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsCommentFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.btnRetry = null;
    target.tvEmptyNotification = null;
  }
}
