/*
 * Editor for a new comment on one chapter: a nickname, a body and a score chosen from five
 * layouts, with the presenter doing validation, draft saving and submission. Every text change
 * sends both fields to validateInput, and the result comes back as enableSubmit or disableSubmit.
 * The views are wired in showProgress, and the nickname and body are saved as a draft in
 * onDestroy. sendComment queues the comment with NewCommentService, and onCommentSent closes the
 * screen.
 */
package com.lorleria.purebook.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lorleria.purebook.BaseActivity;
import com.google.common.base.Preconditions;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityNewCommentBinding;
import com.lorleria.purebook.binding.LayoutScoresBinding;
import com.lorleria.purebook.global.SimpleTextWatcher;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.StringUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.Arrays;
import java.util.List;

public class NewCommentActivity extends BaseActivity<CommentEditPresenter>
    implements CommentEditView, View.OnClickListener {
  private ActivityNewCommentBinding binding;
  private List<LinearLayout> categoryLayouts;
  /**
   * Fires for both the nickname and the body, including text set in code once the watcher is
   * attached.
   */
  private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
    @Override public void onTextChanged(
        CharSequence cs, int start, int before, int count) {
      getPresenter().validateInput(
          binding.nickname.getText().toString(), binding.body.getText().toString());
    }
  };

  public static void open(Context context, String novelId, int chapterNumber) {
    Preconditions.checkNotNull(context);
    // A null or empty novel id is logged and the editor is not opened.
    if (StringUtils.hasNullOrEmpty(novelId)) {
      Logger.error("NewCommentActivity", "Novel id is null or empty");
      return;
    }
    Intent intent = new Intent(context, NewCommentActivity.class);
    // These extra keys match the ones the failure notification in NewCommentService uses to reopen
    // this screen.
    intent.putExtra("com.example.purebook.NOVEL_ID", novelId);
    intent.putExtra("com.example.purebook.CHAPTER_NUMBER", chapterNumber);
    context.startActivity(intent);
  }

  @Override protected View createContentView() {
    binding = ActivityNewCommentBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInjector.startNewComment(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs whenever the activity is destroyed, including after onCommentSent finishes it, and
    // reads binding after super.onDestroy.
    getPresenter().saveDraft(
        binding.nickname.getText().toString(), binding.body.getText().toString());
  }

  @Override protected Integer getMenuResId() {
    return R.menu.comments_new_comment;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Asks for confirmation through showTipAction before anything is cleared.
    if (item.getItemId() == R.id.empty_comment) {
      showTipAction(
          R.string.comments_empty_comment_title,
          R.string.comments_empty_comment_text,
          v -> clearInput(v)
      );
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public void showProgress() {
    getToolbar().setTitle(R.string.comments_new_comment_toolbar_title);
    LayoutScoresBinding layoutScores = binding.scores;
    categoryLayouts = Arrays.asList(
        layoutScores.score1, layoutScores.score2, layoutScores.score3,
        layoutScores.score4, layoutScores.score5
    );
    // Every score layout shares onCategoryClicked; the list must be set before the preselecting
    // callOnClick below, which runs that handler and so sends the first score to the presenter.
    for (LinearLayout categoryLayout : categoryLayouts) {
      categoryLayout.setOnClickListener(v -> onCategoryClicked(v));
    }
    // Preselect the last entry.
    categoryLayouts.get(categoryLayouts.size() - 1).callOnClick();
    binding.nickname.addTextChangedListener(textWatcher);
    binding.body.addTextChangedListener(textWatcher);
    binding.submitButton.setOnClickListener(this);
    // Hide the submit button while the keyboard is shown.
    KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
      @SuppressLint("RestrictedApi")
      @Override public void onVisibilityChanged(boolean visible) {
        TransitionManager.beginDelayedTransition(binding.rootLayout);
        binding.submitButton.setVisibility(visible ? View.GONE : View.VISIBLE);
      }
    });
  }

  /**
   * Dims every layout to half opacity and restores the tapped one, so only one looks selected.
   * Each layout's tag must be a numeric string, or parseInt throws.
   */
  private void onCategoryClicked(View v) {
    for (LinearLayout categoryLayout : categoryLayouts) {
      categoryLayout.setAlpha(0.5f);
    }
    v.setAlpha(1f);
    // The score is stored in the view's tag.
    getPresenter().setScore(Integer.parseInt((String) v.getTag()));
  }

  /**
   * Clears only the body; the nickname stays.
   */
  private void clearInput(View v) {
    binding.body.getText().clear();
  }

  @Override public void onClick(View v) {
    // Only clicks from the view with id fab_post_comment submit.
    if (v.getId() == R.id.fab_post_comment) {
      getPresenter().submitComment(
          binding.nickname.getText().toString(), binding.body.getText().toString());
    }
  }

  @Override public void showNickname(String nickname) {
    binding.nickname.setText(nickname);
  }

  @Override public void showDraftBody(String body) {
    binding.body.setText(body);
  }

  /**
   * Alpha follows the enabled state: full when enabled, half when disabled.
   */
  @Override public void enableSubmit() {
    binding.submitButton.setAlpha(1);
    binding.submitButton.setEnabled(true);
  }

  @Override public void disableSubmit() {
    binding.submitButton.setAlpha(0.5f);
    binding.submitButton.setEnabled(false);
  }

  @Override public void sendComment(
      String novelId, int chapterNumber, String nickname, int score, String body) {
    NewCommentService.enqueueComment(this, novelId, chapterNumber, nickname, score, body);
  }

  @Override public void onCommentSent() {
    finish();
  }
}
