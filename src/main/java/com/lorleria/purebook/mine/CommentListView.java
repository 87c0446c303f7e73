/*
 * Screen contract for CommentListPresenter. The presenter calls these methods to toggle the
 * progress, retry and empty views, enable or disable load-more, open login on authentication
 * errors and append each loaded page.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Comment;

import java.util.List;

/**
 * The user's own comments, paged like the message notifications.
 */
public interface CommentListView extends BaseView<CommentListPresenter> {
    void initViews();

    void navigateToLogin();

    void showProgress();

    void hideProgress();

    void showNetworkError();

    void hideRetryButton();

    void showRetryButton();

    void enableLoadMore();

    void disableLoadMore();

    void showComments(List<Comment> comments);

    void showEmptyView();
}
