/*
 * Fills a message notification row holder's sender, date, progress bar, subject and row layout
 * fields from its item view, and clears them on unbind. Unlike the activity bindings, it
 * implements Unbinder directly, so there is no base binding to call before or after.
 */
package com.lorleria.purebook.mine;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.purebook.R;

public class MessageNotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNotificationsAdapter.ViewHolder holder;

  public MessageNotificationsAdapter$ViewHolder_ViewBinding(MessageNotificationsAdapter.ViewHolder
      holder, View view) {
    // The holder reference is kept only so that unbind can clear the same five fields later.
    this.holder = holder;

    holder.tvSender = Utils.findRequiredViewAsType(view, R.id.tv_sender, "field 'tvSender'",
        TextView.class);
    holder.tvReleaseDate = Utils.findRequiredViewAsType(view, R.id.tv_release_date,
        "field 'tvReleaseDate'", TextView.class);
    holder.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    holder.tvSubject = Utils.findRequiredViewAsType(view, R.id.tv_subject, "field 'tvSubject'",
        TextView.class);
    holder.clMessageNotification = Utils.findRequiredViewAsType(view, R.id.cl_message_notification,
        "field 'clMessageNotification'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MessageNotificationsAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the holder reference first makes a repeated unbind throw instead of clearing the
    // fields twice.
    this.holder = null;

    holder.tvSender = null;
    holder.tvReleaseDate = null;
    holder.progressBar = null;
    holder.tvSubject = null;
    holder.clMessageNotification = null;
  }
}
