/*
 * Presenter for writing a comment on one chapter. start loads a stored draft into the view,
 * validateInput toggles the submit control, and submitComment checks the input, stores it as a
 * draft and then asks the view to send it. setScore must be called before submitComment. After a
 * submission, saveDraft no longer writes to the repository. onDestroy replaces the view with the
 * one from EmptyListeners.emptyCommentEditView, so later calls no longer reach the destroyed
 * screen.
 */
package com.lorleria.purebook.comments;

import com.lorleria.purebook.data.repository.CommentRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Pair;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;

public class CommentEditor implements CommentEditPresenter {
  private final String novelId;
  private final int chapterNumber;
  private CommentRepository repository;
  private CommentEditView view;
  /**
   * Boxed so that null can mean that no score has been chosen yet. submitComment throws while it
   * is null.
   */
  private Integer score;
  /**
   * Once submitComment sets this, it is never cleared, so later saveDraft calls cannot overwrite
   * the text that was stored at submission.
   */
  private boolean submitted = false;

  public CommentEditor(String novelId,
                       int chapterNumber,
                       CommentEditView view,
                       CommentRepository repository) {
    this.novelId = Preconditions.checkNotNull(novelId);
    this.chapterNumber = chapterNumber;
    this.repository = Preconditions.checkNotNull(repository);
    this.view = Preconditions.checkNotNull(view);

    view.setPresenter(this);
  }

  @Override
  public void saveDraft(String nickname, String body) {
    if (!submitted) {
      repository.saveDraft(nickname, body);
    }
  }

  @Override
  public void submitComment(String nickname, String body) {
    if (StringUtils.hasNullOrEmpty(nickname, body)) {
      throw new IllegalArgumentException(
          "Content of comment should not be null or empty");
    }
    if (score == null) {
      throw new IllegalArgumentException("Score was not assigned");
    }

    // The flag is raised first, and the submitted text is then written straight to the repository,
    // bypassing the guard in saveDraft.
    submitted = true;
    repository.saveDraft(nickname, body);

    view.sendComment(novelId, chapterNumber, nickname, score, body);
    view.onCommentSent();
  }

  @Override
  public void setScore(int score) {
    this.score = score;
  }

  @Override
  public void validateInput(String nickname, String body) {
    // Unlike the check in submitComment, this one trims first, so whitespace-only input such as "
    // " disables submit. Both arguments must be non-null here, or trim throws.
    if (nickname.trim().isEmpty() || body.trim().isEmpty()) {
      view.disableSubmit();
    } else {
      view.enableSubmit();
    }
  }

  @Override
  public void start() {
    view.showProgress();
    repository.loadDraft(new DataCallback<Pair<String, String>>() {
      @Override
      public void onError(ErrorType error) {
        // A failure from loadDraft surfaces as UnreachableCodeException rather than as a message
        // in the view.
        throw new UnreachableCodeException();
      }

      @Override
      public void onSuccess(Pair<String, String> draft) {
        view.showNickname(draft.first);
        view.showDraftBody(draft.second);
      }
    });
  }

  @Override
  public void onDestroy() {
    view = EmptyListeners.emptyCommentEditView();
  }
}
