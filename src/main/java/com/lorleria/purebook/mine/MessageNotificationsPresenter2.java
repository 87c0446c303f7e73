/*
 * Supplies the notifications presenter with system notifications from the message source, fetched
 * by offset, and with their details by id.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.SingletonMessageSource;

public class MessageNotificationsPresenter2 extends BaseNotificationsPresenter {
    public MessageNotificationsPresenter2(NotificationsView view,
            SingletonMessageSource dataSource) {
        super(view, dataSource);
    }

    @Override
    protected void loadNotifications(int offset, ListCallback<MessageNotification> callback) {
        // The page size of 20 matches the base class's offset step and end test, so offset 40
        // fetches the third page.
        getDataSource().getSystemNotifications(20, offset, callback);
    }

    @Override
    protected void loadDetails(String id, DataCallback<MessageNotificationDetails> callback) {
        getDataSource().getNotificationDetails(id, callback);
    }
}
