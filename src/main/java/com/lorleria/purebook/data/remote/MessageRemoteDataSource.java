/*
 * Fetches message notifications, the user's comments and notification details from two remote APIs
 * and hands them to repository callbacks. Notification lists and comments go through ApiService
 * after a token check, and their HTML fields are turned into plain text before delivery. The
 * public list and detail methods are thin wrappers that pick a category string or a detail type.
 * Detail requests go through ReviewMessageApi after a cookie check; the response is parsed on the
 * background executor and the result posted to the main-thread executor. One instance is shared
 * through getInstance.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Comments;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.data.MessageNotifications;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.MessageNotificationSource;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.data.source.remote.api.ReviewMessageApi;
import com.lorleria.purebook.notification.NotificationDetailsParser;
import com.lorleria.purebook.notification.NotificationDetailsParserFactory;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.HtmlTextUtils;
import com.lorleria.purebook.util.Logger;

import java.util.List;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lorleria.purebook.data.repository.ErrorType.ANY;
import static com.lorleria.purebook.data.repository.ErrorType.AUTHENTICATION;
import static com.lorleria.purebook.data.repository.ErrorType.DATA;

public class MessageRemoteDataSource implements MessageNotificationSource {

    private static volatile MessageRemoteDataSource instance;

    private ApiService apiService;

    /**
     * Used only for notification details, whose requests are gated on the session cookie rather
     * than the token.
     */
    private ReviewMessageApi notificationApiService;

    private NotificationDetailsParserFactory detailsParser;

    /**
     * Supplies the background executor that parses details and the main-thread executor that
     * delivers them.
     */
    private AppExecutors executors;

    private AuthManager sessionStore;

    private MessageRemoteDataSource(ApiService apiService,
                             ReviewMessageApi notificationApiService,
                             AppExecutors executors,
                             NotificationDetailsParserFactory detailsParser,
                             AuthManager sessionStore) {
        this.apiService = Preconditions.checkNotNull(apiService);
        this.notificationApiService = Preconditions.checkNotNull(notificationApiService);
        this.executors = Preconditions.checkNotNull(executors);
        this.detailsParser = Preconditions.checkNotNull(detailsParser);
        this.sessionStore = Preconditions.checkNotNull(sessionStore);
    }

    /**
     * As with the other remote sources, only the first call's arguments are used; later calls
     * return the existing instance.
     */
    public static MessageRemoteDataSource getInstance(ApiService apiService,
                                               ReviewMessageApi notificationApiService,
                                               AppExecutors executors,
                                               NotificationDetailsParserFactory detailsParser,
                                               AuthManager sessionStore) {
        if (instance == null) {
            synchronized (MessageRemoteDataSource.class) {
                if (instance == null) {
                    instance = new MessageRemoteDataSource(apiService, notificationApiService,
                        executors, detailsParser, sessionStore);
                }
            }
        }
        return instance;
    }

    private void fetchNotificationDetails(int type, String id,
                                          DataCallback<MessageNotificationDetails> callback) {
        // Details require the cookie, while the list requests in this class require the token;
        // either one missing yields AUTHENTICATION without a request.
        if (sessionStore.getCookie() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        notificationApiService.getMessageContent(type, id).enqueue(new Callback<String>() {
            // Runs on the background executor. The local parser shadows the factory field, which
            // is why the factory is reached through MessageRemoteDataSource.this. Both the result
            // and the no-content error go through the main-thread executor.
            private void sendDetails(String responseStr,
                                     DataCallback<MessageNotificationDetails> callback) {
                NotificationDetailsParser detailsParser =
                    MessageRemoteDataSource.this.detailsParser.createParser(responseStr);
                if (!detailsParser.hasContent()) {
                    executors.getMainThreadExecutor().execute(() -> callback.onError(DATA));
                    return;
                }

                MessageNotificationDetails details = new MessageNotificationDetails();
                // The parser's sender becomes the subject, its content the body and its date the
                // release date.
                details.setSubject(detailsParser.getSender());
                details.setBody(detailsParser.getContent());
                details.setReleaseDate(detailsParser.getDate());
                executors.getMainThreadExecutor().execute(() -> callback.onSuccess(details));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // These early errors call back directly from onResponse; only the paths in
                // sendDetails post through the main-thread executor.
                if (!response.isSuccessful()) {
                    callback.onError(ANY);
                    return;
                }

                String responseStr = response.body();
                // A null or empty body is DATA here, so the parser is never created for an empty
                // string.
                if (Strings.isNullOrEmpty(responseStr)) {
                    callback.onError(DATA);
                    return;
                }

                // Parsing runs off the main thread; results are posted back to it.
                Runnable runnable = () -> sendDetails(responseStr, callback);
                executors.getBackgroundExecutor().execute(runnable);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(ANY);
            }
        });
    }

    private void fetchNotifications(int page, int size, String category,
                                    ListCallback<MessageNotification> callback) {
        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        apiService.getMessages(79, page, size, category).enqueue(new Callback<MessageNotifications>() {
                @Override
                public void onResponse(Call<MessageNotifications> call, Response<MessageNotifications> response) {
                    if (!response.isSuccessful()) {
                        callback.onError(ANY);
                        return;
                    }

                    MessageNotifications messageNotifications = response.body();
                    if (messageNotifications == null) {
                        callback.onError(DATA);
                        return;
                    }

                    // A non-null code means an error envelope: "1004" is AUTHENTICATION, and any
                    // other code is ANY and is logged with its value.
                    String code = messageNotifications.getCode();
                    if (code != null) {
                        if ("1004".equals(code)) {
                            callback.onError(AUTHENTICATION);
                        } else {
                            callback.onError(ANY);
                            Logger.error("NotificationsRemoteDataSource", "Unknown error code: " + code);
                        }
                        return;
                    }

                    List<MessageNotification> notifications =
                        messageNotifications.getMessageNotifications();
                    // A body with no code and no list is DATA.
                    if (notifications == null) {
                        callback.onError(DATA);
                        return;
                    }

                    for (MessageNotification notification : notifications) {
                        // Subjects are reduced to plain text in place before the list is
                        // delivered.
                        notification.setSubject(HtmlTextUtils.extractPlainText(notification.getSubject()));
                    }
                    callback.onSuccess(notifications);
                }

                @Override
                public void onFailure(Call<MessageNotifications> call, Throwable t) {
                    callback.onError(ANY);
                }
            });
    }

    @Override
    public void getNotificationDetails(String messageId, DataCallback<MessageNotificationDetails> callback) {
        // Passes detail type 2; getNotificationDetailsById passes 1, and that value is the only
        // difference between the two.
        fetchNotificationDetails(2, messageId, callback);
    }

    @Override
    public void getComments(int page, int size, ListCallback<Comment> callback) {
        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        apiService.getUserComments(206, page, size).enqueue(new Callback<Comments>() {
            @Override
            public void onResponse(Call<Comments> call, Response<Comments> response) {
                if (!response.isSuccessful()) {
                    callback.onError(ANY);
                    return;
                }

                Comments comments = response.body();
                if (comments == null) {
                    callback.onError(DATA);
                    return;
                }

                String code = comments.getCode();
                // Only "1004" is checked, and any other code falls through, so a body with another
                // code and no list ends as DATA.
                if ("1004".equals(code)) {
                    callback.onError(AUTHENTICATION);
                    return;
                }

                List<Comment> commentList = comments.getCommentList();
                if (commentList == null) {
                    callback.onError(DATA);
                    return;
                }

                // Comment bodies and their replies' bodies are converted from HTML to text in
                // place; a null reply list is skipped.
                for (Comment comment : commentList) {
                    comment.setCommentBody(HtmlTextUtils.htmlToText(comment.getCommentBody()));
                    List<Comment.Reply> replies = comment.getReplies();
                    if (replies != null) {
                        for (Comment.Reply reply : replies) {
                            reply.setReplyBody(HtmlTextUtils.htmlToText(reply.getReplyBody()));
                        }
                    }
                }

                // Delivers the same list that was converted above.
                callback.onSuccess(comments.getCommentList());
            }

            @Override
            public void onFailure(Call<Comments> call, Throwable t) {
                callback.onError(ANY);
            }
        });
    }

    @Override
    public void getSystemNotifications(int page, int size,
                                       ListCallback<MessageNotification> callback) {
        // System notifications use the "private" category and user notifications the "public" one,
        // both through fetchNotifications.
        fetchNotifications(page, size, "private", callback);
    }

    @Override
    public void getNotificationDetailsById(String messageId, DataCallback<MessageNotificationDetails> callback) {
        fetchNotificationDetails(1, messageId, callback);
    }

    @Override
    public void getUserNotifications(int page, int size,
                                     ListCallback<MessageNotification> callback) {
        fetchNotifications(page, size, "public", callback);
    }

}
