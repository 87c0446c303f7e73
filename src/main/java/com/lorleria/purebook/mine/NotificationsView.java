/*
 * Contract that BaseNotificationsPresenter drives: paging controls, progress, retry and empty
 * states, a login redirect, and per-row selection while a notification's details load.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;

import java.util.List;

public interface NotificationsView extends BaseView<NotificationsPresenter> {
    void initViews();

    void navigateToLogin();

    void hideProgress();

    void showProgress();

    void showNetworkError();

    void hideRetryButton();

    void showRetryButton();

    void enableLoadMore();

    void disableLoadMore();

    void showEmptyView();

    void showNotifications(List<MessageNotification> notifications);

    /**
     * position is the adapter index passed with the click; selection marks that row until the
     * details request ends.
     */
    void selectNotification(int position);

    void deselectNotification(int position);

    void showDetails(MessageNotificationDetails details);

    void showDetailsError();
}
