/*
 * Loads the user's comments in pages of 20 through SingletonMessageSource and drives
 * CommentListView. The fields page, loading and reachedEnd carry the paging state between loadMore
 * calls. loading blocks overlapping requests, reachedEnd stops requests once a short page arrives,
 * and page advances only on success. Only first-page loads manage the progress, retry and empty
 * views.
 */
package com.lorleria.purebook.mine;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.SingletonMessageSource;
import com.lorleria.purebook.util.EmptyListeners;

import java.util.List;

/**
 * Pages through the user's own comments 20 at a time, with the paging rules of
 * BaseNotificationsPresenter.
 */
public class CommentListPresenter implements BasePresenter {
    private final SingletonMessageSource dataSource;
    private CommentListView view;
    private int page = 1;
    private boolean loading = false;
    private boolean reachedEnd = false;

    public CommentListPresenter(CommentListView view, SingletonMessageSource dataSource) {
        this.view = Preconditions.checkNotNull(view);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    public void loadMore() {
        if (loading || reachedEnd) {
            return;
        }
        loading = true;
        if (page == 1) {
            view.showProgress();
        }
        view.hideRetryButton();

        // The offset comes from the page: page 3 asks for 20 comments starting at 40.
        dataSource.getComments(20, (page - 1) * 20, new ListCallback<Comment>() {
            @Override
            public void onError(ErrorType errorType) {
                // page is not advanced on failure, so the next loadMore retries the same page. The
                // retry button appears only when the first page failed.
                loading = false;
                if (page == 1) {
                    view.hideProgress();
                    view.showRetryButton();
                }
                if (errorType == ErrorType.AUTHENTICATION) {
                    view.navigateToLogin();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onSuccess(List<Comment> comments) {
                loading = false;
                if (page == 1) {
                    view.hideProgress();
                    if (comments.isEmpty()) {
                        view.showEmptyView();
                    }
                }
                // A page shorter than 20 means nothing follows: with 45 comments, the third page
                // returns 5 and paging ends. If the total is a multiple of 20, the next request
                // returns 0, which also ends paging.
                if (comments.size() < 20) {
                    reachedEnd = true;
                    view.disableLoadMore();
                } else {
                    view.enableLoadMore();
                }
                ++page;
                view.showComments(comments);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Swapping in an empty view lets callbacks still in flight run without reaching the
        // destroyed view.
        view = EmptyListeners.emptyCommentListView();
    }
}
