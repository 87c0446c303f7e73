/*
 * Declares the callbacks a presenter uses to drive a comment editing screen: toggling submit,
 * showing progress and a restored draft, and sending the comment.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.BaseView;

public interface CommentEditView extends BaseView<CommentEditPresenter> {
  void enableSubmit();

  void disableSubmit();

  void onCommentSent();

  void sendComment(String novelId, int chapterNumber, String nickname, int score,
                   String commentBody);

  void showNickname(String nickname);

  void showDraftBody(String body);

  void showProgress();
}
