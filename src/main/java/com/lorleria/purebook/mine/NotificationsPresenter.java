/*
 * Actions the notifications screen calls: fetch the next page, or open a notification's details.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.MessageNotification;

public interface NotificationsPresenter extends BasePresenter {
    void loadMore();
    void onNotificationClicked(MessageNotification notification, int position);
}
