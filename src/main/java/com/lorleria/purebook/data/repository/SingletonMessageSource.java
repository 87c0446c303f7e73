/*
 * Shares one MessageNotificationSource wrapper that passes every call, with its arguments and
 * callback unchanged, to the delegate it was built with; nothing is cached or checked here.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;

public class SingletonMessageSource implements MessageNotificationSource {

    /**
     * Replaced whenever getInstance gets a delegate that is not the same object as the held one.
     */
    private static SingletonMessageSource instance;

    private MessageNotificationSource delegate;

    private SingletonMessageSource(MessageNotificationSource delegate) {
        // checkNotNull throws NullPointerException on a null delegate, so getInstance(null) fails
        // rather than storing a null delegate.
        this.delegate = checkNotNull(delegate);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static SingletonMessageSource getInstance(MessageNotificationSource delegate) {
        // Identity comparison: a distinct but equal delegate still replaces the instance.
        if (instance == null || instance.delegate != delegate) {
            instance = new SingletonMessageSource(delegate);
        }
        return instance;
    }

    @Override
    public void getNotificationDetails(String notificationId,
                                       DataCallback<MessageNotificationDetails> callback) {
        // Both detail lookups forward to their own delegate method unchanged.
        delegate.getNotificationDetails(notificationId, callback);
    }

    @Override
    public void getComments(int page, int pageSize, ListCallback<Comment> commentsCallback) {
        delegate.getComments(page, pageSize, commentsCallback);
    }

    @Override
    public void getSystemNotifications(int page, int pageSize, ListCallback<MessageNotification> callback) {
        delegate.getSystemNotifications(page, pageSize, callback);
    }

    @Override
    public void getNotificationDetailsById(String id,
                                           DataCallback<MessageNotificationDetails> callback) {
        delegate.getNotificationDetailsById(id, callback);
    }

    @Override
    public void getUserNotifications(int page, int pageSize, ListCallback<MessageNotification> callback) {
        delegate.getUserNotifications(page, pageSize, callback);
    }

}
