package com.lorleria.purebook.comments;

import com.lorleria.purebook.BasePresenter;

public interface CommentsPresenter extends BasePresenter {
  void loadMoreComments();

  void retry();

  /**
   * size is the page size, currentComments the number of replies already loaded, and groupPosition
   * the group to update.
   */
  void loadReplies(String commentId, int size, int currentComments, int groupPosition);
}
