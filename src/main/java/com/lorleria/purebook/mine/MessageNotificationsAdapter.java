/*
 * Shows message notifications in a list and keeps, beside them, one flag per item saying whether
 * its progress bar is visible. Items enter only through addNotifications, which appends to both
 * lists so they stay the same length. setItemChecked changes one flag, and onBindViewHolder reads
 * the item and the flag at the same position. Each row's layout gets a click listener built from
 * its holder and this adapter when the holder is created.
 */
package com.lorleria.purebook.mine;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.R;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.global.ItemAdapter;
import com.lorleria.purebook.util.DateUtils;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class MessageNotificationsAdapter extends ItemAdapter<MessageNotificationsAdapter
    .ViewHolder> {
  /**
   * This list is parallel to checkedStates, so index i of both describes the same row.
   */
  List<MessageNotification> notifications;
  OnNotificationClickListener listener;
  // Whether each item currently shows its progress bar
  private List<Boolean> checkedStates;

  public MessageNotificationsAdapter(OnNotificationClickListener listener) {
    super();
    // A null listener fails here with a NullPointerException.
    this.listener = Preconditions.checkNotNull(listener);
    notifications = new ArrayList<>();
    checkedStates = new ArrayList<>();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(ViewInflater.inflate(parent, R.layout
        .item_recycler_notifications_message));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    MessageNotification notification = notifications.get(position);
    boolean checked = checkedStates.get(position);

    holder.tvSender.setText(notification.getSender());
    holder.tvReleaseDate.setText(DateUtils.format("yyyy-MM-dd HH:mm:ss", notification
        .getReleaseDate()));
    // GONE rather than INVISIBLE, so unchecked rows reserve no space for the bar.
    holder.progressBar.setVisibility(checked ? View.VISIBLE : View.GONE);
    holder.tvSubject.setText(StringUtils.normalize(notification.getSubject()));
  }

  @Override
  public int getItemCount() {
    return notifications.size();
  }

  public void addNotifications(List<MessageNotification> notifications) {
    Preconditions.checkNotNull(notifications);

    // Example: with 3 notifications present and 2 added, oldSize is 3 and e().d receives 3 and 2.
    int oldSize = this.notifications.size();
    this.notifications.addAll(notifications);
    // Adds one false flag per new item, so checkedStates keeps the same length as notifications
    // and new rows start without a progress bar.
    for (MessageNotification notification : notifications) {
      checkedStates.add(false);
    }
    e().d(oldSize, notifications.size());
  }

  public void setItemChecked(int position, boolean status) {
    // Out-of-range positions, including -1, are ignored silently rather than throwing.
    if (position < 0 || position >= checkedStates.size()) return;

    checkedStates.set(position, status);
    e().g(position);
  }

  public interface OnNotificationClickListener {
    void onNotificationClick(MessageNotification notification, int position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvSender;

    TextView tvReleaseDate;

    ProgressBar progressBar;

    TextView tvSubject;

    ConstraintLayout clMessageNotification;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding must run before the next line, because clMessageNotification is null until
      // ButterKnife fills it.
      ButterKnife.bind(this, itemView);
      clMessageNotification.setOnClickListener(
          new MessageNotificationClickListener(this, MessageNotificationsAdapter.this));
    }
  }
}
