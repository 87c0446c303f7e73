/*
 * Presenter that pages through one chapter's comments in blocks of 20 and passes a comment's
 * replies to the view. retry requests page 1, which clears the list and shows progress.
 * loadMoreComments requests the page after currentPage. The endReached and loading fields gate
 * every page request, so one page load runs at a time and none runs after a short page. start only
 * sets up the list, and loading begins through retry or loadMoreComments.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.repository.CommentRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.exception.StateException;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;

public class CommentListPresenter implements CommentsPresenter {
  private CommentListArgs args;
  private CommentRepository repository;
  private CommentsView view;
  /**
   * Set when a page returns fewer than 20 items and never cleared. From then on, even retry
   * returns without loading.
   */
  private boolean endReached = false;
  /**
   * True from the request until either callback runs, so a second call made in between is dropped
   * rather than queued.
   */
  private boolean loading = false;
  /**
   * The last page appended after page 1. It is reset to 1 when page 1 is requested and raised only
   * when a later page succeeds.
   */
  private int currentPage = 1;

  public CommentListPresenter(CommentRepository repository,
                              CommentsView view,
                              CommentListArgs args) {
    this.repository = Preconditions.checkNotNull(repository);
    this.view = Preconditions.checkNotNull(view);
    this.args = Preconditions.checkNotNull(args);

    view.setPresenter(this);
  }

  private void loadComments(final int page) {
    // Pages are 1-based; a zero or negative page throws StateException.
    if (page <= 0) {
      throw new StateException("pagination should be positive number");
    }
    if (endReached || loading) {
      return;
    }

    // Page 3, for example, starts at offset 40 with a limit of 20.
    final int offset = (page - 1) * 20;
    loading = true;

    // Page 1 acts as a reset: the list is emptied and progress is shown before the request goes
    // out.
    if (page == 1) {
      currentPage = 1;
      view.clearComments();
      view.showProgress();
    }

    repository.getComments(args.getNovelId(), args.getChapterNumber(), args.getCommentType(),
        20, offset, new ListCallback<Comment>() {
          @Override
          public void onError(ErrorType error) {
            loading = false;

            if (page == 1) {
              view.hideProgress();
            }

            // An authentication failure navigates to login and then shows the not-logged-in
            // message. BUSINESS_0 is shown as not purchased, and any other error as a network
            // error.
            if (error == ErrorType.AUTHENTICATION) {
              view.navigateToLogin();
              view.showNotLoggedIn();
            } else if (error == ErrorType.BUSINESS_0) {
              view.showNotPurchased();
            } else {
              view.showNetworkError();
            }
          }

          @Override
          public void onSuccess(List<Comment> comments) {
            loading = false;

            if (page == 1) {
              view.hideProgress();
              // A full first page shows the load-more control, and an empty one shows the empty
              // state. A short page hides load-more again in the check below.
              if (comments.size() == 20) {
                view.showLoadMore();
              }
              if (comments.size() == 0) {
                view.showEmpty();
              }
            } else {
              // currentPage advances only on success, so after a failure the next loadMoreComments
              // asks for the same page again.
              currentPage++;
            }

            // A short page, including an empty one, ends pagination and hides the load-more
            // control.
            if (comments.size() < 20) {
              endReached = true;
              view.hideLoadMore();
            }

            view.showComments(comments);

            // Every page is shown, but only pages of at most 20 items are passed to saveComments.
            if (comments.size() <= 20) {
              repository.saveComments(comments);
            }
          }
        });
  }

  @Override
  public void loadMoreComments() {
    loadComments(currentPage + 1);
  }

  @Override
  public void retry() {
    loadComments(1);
  }

  @Override
  public void start() {
    view.setupList();
  }

  /**
   * A null or empty commentId is ignored. Otherwise a loading marker is shown at the list position
   * and hidden again on either outcome, before the replies, the no-more-replies notice or a
   * network error is reported. No paging state is kept here, so reply loads are not serialized the
   * way comment pages are.
   */
  @Override
  public void loadReplies(String commentId, int offset, int limit, final int position) {
    if (Strings.isNullOrEmpty(commentId)) {
      return;
    }

    view.showReplyLoading(position);
    repository.getReplies(args.getNovelId(), commentId, offset, limit,
        new ListCallback<Comment.Reply>() {
          @Override
          public void onError(ErrorType error) {
            view.hideReplyLoading(position);
            view.showNetworkError();
          }

          @Override
          public void onSuccess(List<Comment.Reply> replies) {
            view.hideReplyLoading(position);
            if (replies.size() == 0) {
              view.showNoMoreReplies();
            } else {
              view.showReplies(replies, position);
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    view = EmptyListeners.emptyCommentsView();
  }
}
