package com.lorleria.purebook.comments;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Comment;

import java.util.List;

/**
 * Positions passed to the reply methods are group indexes in the comment list, the same ones given
 * to loadReplies.
 */
public interface CommentsView extends BaseView<CommentsPresenter> {
  void clearComments();

  void setupList();

  void showComments(List<Comment> comments);

  void showReplies(List<Comment.Reply> replies, int position);

  void showReplyLoading(int position);

  void hideReplyLoading(int position);

  void showLoadMore();

  void hideLoadMore();

  void showNetworkError();

  void showProgress();

  void hideProgress();

  void navigateToLogin();

  void showNotLoggedIn();

  void showNotPurchased();

  void showEmpty();

  void showNoMoreReplies();
}
