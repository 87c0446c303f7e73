/*
 * Declares the outcomes reported to a comment sending screen: success, a login prompt, and
 * separate auth, business, frequency and generic errors.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.BaseView;

public interface CommentSubmitView extends BaseView<CommentSubmitPresenter> {
  void navigateToLogin();

  void onSubmitSuccess();

  void showAuthError();

  void showBusinessError();

  void showFrequencyError();

  void showGenericError(String novelId, int chapterNumber);
}
