/*
 * Pages through notifications 20 at a time and opens their details, leaving the actual fetches to
 * subclasses through loadNotifications and loadDetails. The fields page, loading and reachedEnd
 * hold the paging state. loadMore refuses to start while a request is pending or once a page has
 * come back short, and only a successful page advances page. Clicking a notification marks its row
 * on the view until the details request answers.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.SingletonMessageSource;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Logger;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;

public abstract class BaseNotificationsPresenter implements NotificationsPresenter {
    private SingletonMessageSource dataSource;
    private NotificationsView view;
    /**
     * One-based number of the next page to request; the offset sent is (page - 1) * 20.
     */
    private int page = 1;
    private boolean loading = false;
    /**
     * Set once a page returns fewer than 20 items; nothing in this class clears it, so no further
     * pages are requested after that.
     */
    private boolean reachedEnd = false;

    public BaseNotificationsPresenter(NotificationsView view, SingletonMessageSource dataSource) {
        this.view = Preconditions.checkNotNull(view);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void loadMore() {
        if (loading || reachedEnd) {
            return;
        }

        loading = true;

        // Only the first page shows the progress bar; later pages rely on the adapter's load-more
        // indicator.
        if (page == 1) {
            view.showProgress();
        }

        view.hideRetryButton();

        ListCallback<MessageNotification> callback = new ListCallback<MessageNotification>() {
            @Override
            public void onError(ErrorType errorType) {
                // page is not incremented on failure, so the next loadMore retries the same
                // offset.
                loading = false;

                if (page == 1) {
                    view.hideProgress();
                    view.showRetryButton();
                }

                // An authentication error sends the user to login; any other error type shows the
                // generic network message.
                if (errorType == ErrorType.AUTHENTICATION) {
                    view.navigateToLogin();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onSuccess(List<MessageNotification> data) {
                loading = false;

                if (page == 1) {
                    view.hideProgress();

                    if (data.size() == 0) {
                        view.showEmptyView();
                    }
                }

                // A page shorter than 20 means there is nothing after it: 7 items end the list,
                // while exactly 20 keep load-more on, even if the next page then comes back empty.
                if (data.size() < 20) {
                    reachedEnd = true;
                    view.disableLoadMore();
                } else {
                    view.enableLoadMore();
                }

                ++page;
                view.showNotifications(data);
            }
        };

        // Worked offset: page 3 gives (3 - 1) * 20 = 40.
        loadNotifications((page - 1) * 20, callback);
    }

    @Override
    public void onNotificationClicked(MessageNotification notification, int position) {
        // A notification without an id cannot be looked up, so it is logged and ignored without
        // selecting the row.
        if (Strings.isNullOrEmpty(notification.getId())) {
            Logger.error("NotificationsMessagePresenter",
                    "MessageNotification id does not exist");
            return;
        }

        // The row stays selected until one of the callbacks below deselects it, whichever way the
        // request ends.
        view.selectNotification(position);

        DataCallback<MessageNotificationDetails> callback = new DataCallback<MessageNotificationDetails>() {
            @Override
            public void onError(ErrorType errorType) {
                view.deselectNotification(position);

                // ErrorType.DATA means the details themselves failed. Every other type is reported
                // as a network problem, including authentication, which here does not redirect to
                // login.
                if (errorType == ErrorType.DATA) {
                    view.showDetailsError();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onSuccess(MessageNotificationDetails data) {
                view.deselectNotification(position);
                view.showDetails(data);
            }
        };

        loadDetails(notification.getId(), callback);
    }

    @Override
    public void onDestroy() {
        // Later callbacks go to the object from EmptyListeners.emptyNotificationsView() rather than
        // the previous view.
        view = EmptyListeners.emptyNotificationsView();
    }

    protected abstract void loadNotifications(int offset, ListCallback<MessageNotification> callback);

    protected abstract void loadDetails(String id, DataCallback<MessageNotificationDetails> callback);

    /**
     * Lets subclasses reach the source passed to the constructor when they implement the two fetch
     * hooks.
     */
    protected SingletonMessageSource getDataSource() {
        return dataSource;
    }
}
