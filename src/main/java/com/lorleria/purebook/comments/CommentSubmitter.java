/*
 * Presenter that turns a CommentDraft into a Comment, passes it to the repository's likeComment
 * call and maps the result onto the view. The nickname and body are trimmed, and the score is
 * turned into its decimal string before sending. On success the stored draft keeps the nickname
 * and loses the body.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CommentRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

public class CommentSubmitter implements CommentSubmitPresenter {

  private CommentSubmitView view;
  private CommentRepository repository;

  public CommentSubmitter(CommentSubmitView view,
                          CommentRepository repository) {
    this.view = Preconditions.checkNotNull(view);
    this.repository = Preconditions.checkNotNull(repository);

    this.view.setPresenter(this);
  }

  @Override
  public void submit(final CommentDraft draft) {
    Comment comment = new Comment();
    comment.setNovelId(draft.getNovelId());
    comment.setChapterNumber(draft.getChapterNumber());
    // The nickname and body must be non-null or trim throws, so a draft built with the no-arg
    // constructor fails at this point.
    comment.setCommentUserNickname(draft.getNickname().trim());
    // A score of 4, for example, is sent as "4".
    comment.setScore(String.valueOf(draft.getScore()));
    comment.setCommentBody(draft.getBody().trim());

    repository.likeComment(comment, new ActionCallback() {
      @Override
      public void onError(ErrorType error) {
        // AUTHENTICATION shows the auth error and then navigates to login. BUSINESS_0 and
        // BUSINESS_1 each get their own message, and anything else gets the generic error with the
        // draft's novel and chapter.
        if (error == ErrorType.AUTHENTICATION) {
          view.showAuthError();
          view.navigateToLogin();
        } else if (error == ErrorType.BUSINESS_0) {
          view.showBusinessError();
        } else if (error == ErrorType.BUSINESS_1) {
          view.showFrequencyError();
        } else {
          view.showGenericError(draft.getNovelId(), draft.getChapterNumber());
        }
      }

      @Override
      public void onSuccess() {
        // The view learns of success before the draft is rewritten, and the stored nickname is the
        // untrimmed one from the draft, not the trimmed one that was sent.
        view.onSubmitSuccess();
        // Keep the nickname but clear the stored body.
        repository.saveDraft(draft.getNickname(), "");
      }
    });
  }

  @Override
  public void onDestroy() {
    view = EmptyListeners.emptyCommentSubmitView();
  }
}
