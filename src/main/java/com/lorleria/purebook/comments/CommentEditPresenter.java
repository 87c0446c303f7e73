/*
 * Declares what a comment editing screen asks of its presenter: setting the score, validating
 * input, saving a draft and submitting.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.BasePresenter;

public interface CommentEditPresenter extends BasePresenter {
  void submitComment(String nickname, String body);

  void setScore(int score);

  void validateInput(String nickname, String body);

  void saveDraft(String nickname, String body);
}
