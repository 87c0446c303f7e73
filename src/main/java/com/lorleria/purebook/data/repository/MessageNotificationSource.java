/*
 * Supplies notification details by id, plus comments, system notifications and user notifications
 * one page at a time, each result through a callback. getNotificationDetails and
 * getNotificationDetailsById take the same argument and callback types.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;

public interface MessageNotificationSource {

    void getNotificationDetails(String notificationId, DataCallback<MessageNotificationDetails> callback);

    void getComments(int page, int pageSize, ListCallback<Comment> callback);

    void getSystemNotifications(int page, int pageSize, ListCallback<MessageNotification> callback);

    void getNotificationDetailsById(String id, DataCallback<MessageNotificationDetails> callback);

    void getUserNotifications(int page, int pageSize, ListCallback<MessageNotification> callback);

}
