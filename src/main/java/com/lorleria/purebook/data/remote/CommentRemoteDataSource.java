/*
 * Reads comments and replies for a novel from the API and posts a user's review through a separate
 * API. getComments picks the plain or the long-comment endpoint by comment type and hands the
 * response to CommentsCallback. That callback converts bodies on the disk I/O executor and
 * notifies through the main thread executor. getReplies and likeComment answer directly from the
 * Retrofit callback, and likeComment first requires a logged-in session, then reads the HTML
 * response to tell acceptance apart from the known rejection messages. Draft, saving and clearing
 * operations throw UnsupportedMethodException.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Comments;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CommentDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.data.source.remote.api.ReviewMessageApi;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.HtmlTextUtils;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.Pair;

import com.google.common.base.Preconditions;
import org.jsoup.Jsoup;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class CommentRemoteDataSource implements CommentDataSource {

    private static volatile CommentRemoteDataSource instance;

    private ApiService api;
    private ReviewMessageApi commentApi;
    /**
     * Package-private because CommentsCallback and CommentsProcessTask reach the executors through
     * this field.
     */
    AppExecutors executors;
    /**
     * Consulted only by likeComment, to require a logged-in user before posting.
     */
    private AuthManager userSession;

    // Prevent direct instantiation.
    private CommentRemoteDataSource(ApiService api,
                                    ReviewMessageApi commentApi,
                                    AppExecutors executors, AuthManager userSession) {
        this.api = Preconditions.checkNotNull(api);
        this.commentApi = Preconditions.checkNotNull(commentApi);
        this.executors = Preconditions.checkNotNull(executors);
        this.userSession = userSession;
    }

    public static CommentRemoteDataSource getInstance(ApiService api,
                                                      ReviewMessageApi commentApi,
                                                      AppExecutors executors, AuthManager userSession) {
        // Later calls return the first instance and ignore all four arguments.
        if (instance == null) {
            synchronized (CommentRemoteDataSource.class) {
                if (instance == null) {
                    instance = new CommentRemoteDataSource(api, commentApi, executors, userSession);
                }
            }
        }

        return instance;
    }

    @Override
    public void saveReplies(List<Comment.Reply> replies) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void saveDraft(String nickname, String body) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void getReplies(final String novelId, final String commentId, int page, int pageSize, final ListCallback<Comment.Reply> callback) {
        // Replies are converted on Retrofit's callback thread, not on an executor, and each is
        // tagged with the requested commentId.
        api.getReplies(206, novelId, commentId, page, pageSize)
                .enqueue(new Callback<List<Comment.Reply>>() {
                    @Override
                    public void onResponse(Call<List<Comment.Reply>> call, Response<List<Comment.Reply>> response) {
                        if (!response.isSuccessful()) {
                            callback.onError(ErrorType.ANY);
                            return;
                        }

                        List<Comment.Reply> replies = response.body();
                        if (replies == null) {
                            callback.onError(ErrorType.DATA);
                            return;
                        }

                        // An empty list passes through as a success with no replies; each reply
                        // body is turned from HTML into plain text.
                        for (Comment.Reply reply : replies) {
                            reply.setReplyBody(HtmlTextUtils.htmlToText(reply.getReplyBody()));
                            reply.setCommentId(commentId);
                        }
                        callback.onSuccess(replies);
                    }

                    @Override
                    public void onFailure(Call<List<Comment.Reply>> call, Throwable t) {
                        callback.onError(ErrorType.ANY);
                    }
                });
    }

    @Override
    public void loadDraft(DataCallback<Pair<String, String>> callback) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void clearComments() {
        throw new UnsupportedMethodException();
    }

    @Override
    public void getComments(String novelId,
                            int chapterNumber, final Comment.Type type,
                            int page, int pageSize,
                            final ListCallback<Comment> callback) {
        Call<Comments> call;
        // LATEST and PICKED share one endpoint, told apart by the picked flag (1 for PICKED, 0 for
        // LATEST); any other type uses the long-comment endpoint, which takes no such flag.
        if (type == Comment.Type.LATEST || type == Comment.Type.PICKED) {
            int picked = (type == Comment.Type.PICKED) ? 1 : 0;
            call = api.getComments(206,
                    novelId, chapterNumber, picked, page, pageSize);
        } else {
            call = api.getLongComments(206,
                    novelId, chapterNumber, page, pageSize);
        }
        // The type goes into the callback so that each returned comment can be tagged with it.
        call.enqueue(new CommentsCallback(this, callback, type));
    }

    @Override
    public void saveComments(List<Comment> comments) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void likeComment(final Comment comment, final ActionCallback callback) {
        // Without a logged-in session no request is sent, and AUTHENTICATION is reported at once.
        if (!userSession.isLoggedIn()) {
            callback.onError(ErrorType.AUTHENTICATION);
            return;
        }

        // The comment's score string is parsed into an int before the request is built, so a
        // non-numeric score throws NumberFormatException in the caller's thread.
        commentApi.submitReview(comment.getNovelId(),
                comment.getChapterNumber(),
                comment.getCommentUserNickname(),
                Integer.parseInt(comment.getScore()),
                comment.getCommentBody())
        .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    callback.onError(ErrorType.ANY);
                    return;
                }

                String body = response.body();
                if (body == null) {
                    callback.onError(ErrorType.DATA);
                    return;
                }
                // A short redirect script to the review page means the comment was accepted.
                if (body.length() < 200 && body.contains("self.location='/review")) {
                    callback.onSuccess();
                } else {
                    // Any other body is searched for known rejection phrases in the text of the
                    // elements matched by the ".b.module" selector. The first phrase maps to
                    // BUSINESS_0, the second to BUSINESS_1 and the third to AUTHENTICATION;
                    // anything else maps to ANY and the whole body is logged.
                    String feedback = Jsoup.parse(body).select(".b.module").text();
                    if (feedback.contains("请不要在同一章节过多打分")) {
                        callback.onError(ErrorType.BUSINESS_0);
                    } else if (feedback.contains("月石余量不足")) {
                        callback.onError(ErrorType.BUSINESS_1);
                    } else if (feedback.contains("未登陆禁止发评")) {
                        callback.onError(ErrorType.AUTHENTICATION);
                    } else {
                        callback.onError(ErrorType.ANY);
                        Logger.error(
                                "CommentsRemoteDataSource",
                                "Unknown type of saveComment feedback: "
                                        + response.body()
                        );
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures map to ANY, not to NETWORK.
                callback.onError(ErrorType.ANY);
            }
        });
    }
}
