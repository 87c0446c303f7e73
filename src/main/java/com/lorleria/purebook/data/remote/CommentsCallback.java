/*
 * Handles the comment-list response for CommentRemoteDataSource.getComments. It maps status codes
 * in the body to errors or to an empty success, and when a list is present it hands the list to
 * CommentsProcessTask on the outer data source's disk I/O executor. Error outcomes and the empty
 * success are reported directly on Retrofit's callback thread.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Comments;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentsCallback implements Callback<Comments> {
    final CommentRemoteDataSource outer;
    /**
     * A raw ListCallback, so the list passed to onSuccess is not type-checked at compile time.
     */
    final ListCallback callback;
    final Comment.Type type;

    CommentsCallback(CommentRemoteDataSource outer, ListCallback callback, Comment.Type type) {
        this.outer = outer;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onResponse(final Call<Comments> call, final Response<Comments> response) {
        if (!response.isSuccessful()) {
            callback.onError(ErrorType.ANY);
            return;
        }

        Comments comments = response.body();

        if (comments == null) {
            callback.onError(ErrorType.DATA);
            return;
        }

        // Status codes are checked before the list: 1004 becomes AUTHENTICATION, 1025 becomes
        // BUSINESS_0 and 6016 becomes an empty success. Any other code falls through to the list
        // check.
        if ("1004".equals(comments.getCode())) {
            callback.onError(ErrorType.AUTHENTICATION);
            return;
        }

        if ("1025".equals(comments.getCode())) {
            callback.onError(ErrorType.BUSINESS_0);
            return;
        }

        if ("6016".equals(comments.getCode())) {
            callback.onSuccess(new ArrayList<Comment>(0));
            return;
        }

        if (comments.getCommentList() == null) {
            callback.onError(ErrorType.DATA);
            return;
        }

        // Only this path leaves the callback thread, and CommentsNotifyTask delivers the success
        // later.
        Runnable processTask = new CommentsProcessTask(this, comments);
        outer.executors.getDiskIOExecutor().execute(processTask);
    }

    @Override
    public void onFailure(Call<Comments> call, Throwable t) {
        callback.onError(ErrorType.NETWORK);
    }
}
