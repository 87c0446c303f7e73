/*
 * Backs the notification list. It accumulates pages of notifications, keeps a checked flag for
 * each row, and binds the sender, the relative release time, the normalized subject and a per-row
 * progress bar. Row clicks are passed to the listener together with the adapter position. Changes
 * are announced through getLoadMoreWrapper() rather than on this adapter directly.
 */
package com.lorleria.purebook.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.binding.NotificationItemBinding;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.global.LoadMoreAdapter;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.TimeUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class MessageNotificationAdapter
        extends LoadMoreAdapter<MessageNotificationAdapter.NotificationViewHolder> {
    private final OnNotificationClickListener listener;
    /**
     * Grows only by appending pages; no method here removes items.
     */
    private final List<MessageNotification> notifications;
    //the following list is always of the same size as notifications
    private final List<Boolean> checkedStates;

    public MessageNotificationAdapter(OnNotificationClickListener listener) {
        this.listener = Preconditions.checkNotNull(listener);
        notifications = new ArrayList<>();
        checkedStates = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void addNotifications(List<MessageNotification> notifications) {
        Preconditions.checkNotNull(notifications);

        // The old size is the start of the inserted range: 20 existing rows plus a page of 20
        // notifies positions 20 to 39.
        int previous = this.notifications.size();
        this.notifications.addAll(notifications);

        // Each added notification gets an unchecked flag, so a page of 20 adds 20 FALSE entries.
        for (MessageNotification n : notifications) {
            checkedStates.add(Boolean.FALSE);
        }

        getLoadMoreWrapper().notifyItemRangeInserted(previous, notifications.size());
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        MessageNotification notification = notifications.get(position);
        // A checked row shows its progress bar, which is how a pending details request appears.
        boolean checked = checkedStates.get(position);

        holder.binding.senderText.setText(notification.getSender());
        // The release date is handed to TimeUtils together with the pattern that describes its
        // format.
        holder.binding.releaseDateText.setText(TimeUtils.getRelativeTimeSpan("yyyy-MM-dd HH:mm:ss", notification.getReleaseDate()));
        holder.binding.progressBar.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.binding.subjectText.setText(StringUtils.normalize(notification.getSubject()));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NotificationItemBinding binding =
                NotificationItemBinding.inflate(inflater, parent, false);
        return new NotificationViewHolder(binding);
    }

    public void setNotificationChecked(int position, boolean checked) {
        // Positions outside the list, such as -1 or a value equal to the size, are ignored instead
        // of throwing.
        if (position < 0 || position >= checkedStates.size()) {
            return;
        }

        checkedStates.set(position, checked);
        getLoadMoreWrapper().notifyItemChanged(position);
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(MessageNotification notification, int position);
    }

    /**
     * Inner (non-static) so the click handler can read the adapter's listener and notifications.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.container.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not bound to an adapter item at the moment, so there
            // is no notification to report.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onNotificationClick(notifications.get(position), position);
        }
    }
}
