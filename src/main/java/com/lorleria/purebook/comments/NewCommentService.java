/*
 * Background service that submits a queued comment through a CommentSubmitPresenter and reports
 * the result. enqueueComment packs the fields into a CommentDraft and starts the service. The
 * injector sets the presenter in onCreate, and onStartCommand hands it each draft. Results arrive
 * through CommentSubmitView as a toast, a notification that reopens the editor for a generic
 * error, or the login screen. Every callback except showAuthError ends with stopSelf.
 */
package com.lorleria.purebook.comments;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.lorleria.purebook.R;
import com.lorleria.purebook.global.support.NotificationHelper;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ToastUtils;

public class NewCommentService extends Service implements CommentSubmitView {
  public static void enqueueComment(Context context,
                                    String novelId,
                                    int chapterNumber,
                                    String nickname,
                                    int score,
                                    String body) {
    // Bad input is dropped silently: no context, or a null or empty novel id, nickname or body.
    if (context == null) return;
    if (StringUtils.hasNullOrEmpty(novelId, nickname, body)) return;
    Intent intent = new Intent(context, NewCommentService.class);
    intent.putExtra("com.example.purebook.NEW_COMMENT_TARGET",
        new CommentDraft(novelId, chapterNumber, nickname, score, body));
    context.startService(intent);
  }

  private CommentSubmitPresenter task;

  /**
   * The service is only started, never bound, so it returns no binder.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    // task is expected to be set through setPresenter during this call, because onStartCommand uses it
    // without a check.
    AppInjector.startCommentService(this);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    CommentDraft target = intent.getParcelableExtra("com.example.purebook.NEW_COMMENT_TARGET");
    task.submit(target);
    // START_NOT_STICKY keeps the system from recreating the service with a null intent after
    // killing it, so the intent here always comes from a start call.
    return START_NOT_STICKY;
  }

  @Override public void setPresenter(CommentSubmitPresenter task) {
    this.task = task;
  }

  @Override public void onSubmitSuccess() {
    ToastUtils.showShortToastResAlt(
        this, R.string.comments_new_comment_posted_successfully);
    stopSelf();
  }

  @Override public void showGenericError(String novelId, int chapterNumber) {
    // Tapping the notification reopens the editor for the same chapter.
    NotificationHelper.create(
        this, "REQUEST_RESULT",
        R.string.notification_channel_request_result,
        NotificationHelper.FIXED_ID_3
    ).setSmallIcon(R.drawable.ic_chrome_reader_mode_black_24dp)
        .setColor(ContextCompat.getColor(this, R.color.md_white_1000))
        .setPriority(2)
        .setContentActivity(new Intent(NewCommentService.this, NewCommentActivity.class)
            .putExtra("com.example.purebook.NOVEL_ID", novelId)
            .putExtra("com.example.purebook.CHAPTER_NUMBER", chapterNumber))
        .setTitleAndText(
            getString(R.string.network_unavailable),
            getString(R.string.comments_new_comment_retry_text)
        ).postNotification();
    stopSelf();
  }


  @Override public void showFrequencyError() {
    ToastUtils.showShortToastRes(
        this, R.string.comments_new_comment_lack_of_moonstone);
    stopSelf();
  }

  @Override public void showBusinessError() {
    ToastUtils.showShortToastRes(
        this, R.string.comments_new_comment_scoring_in_the_same_chapter_error);
    stopSelf();
  }

  @Override public void showAuthError() {
    // Only shows the toast and does not call stopSelf.
    ToastUtils.showShortToastRes(
        this, R.string.comments_new_comment_authentication_error);
  }

  @Override public void navigateToLogin() {
    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
    startActivity(new Intent(this, LoginActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    stopSelf();
  }
}
