/*
 * Declares the single call a comment sending screen makes to post a finished CommentDraft.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.BasePresenter;

public interface CommentSubmitPresenter extends BasePresenter {
  void submit(CommentDraft commentDraft);
}
