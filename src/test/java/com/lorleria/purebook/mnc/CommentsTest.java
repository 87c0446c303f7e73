/*
 * Drives the comment screens against the stub server that StubServerRule starts, whose state each
 * test edits directly. The first two tests open the latest-comments tab for novel 302 and follow
 * its paging, with a page of 20 comment groups, and its reply expansion through the presenter and
 * row clicks. The last two tests fill in NewCommentActivity and start NewCommentService by hand
 * from the intent the editor asked for. They then check either the comment stored by the server or
 * the notification left after a failed post.
 */
package com.lorleria.purebook.mnc;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.comments.CommentListArgs;
import com.lorleria.purebook.comments.CommentsActivity;
import com.lorleria.purebook.comments.CommentsFragment;
import com.lorleria.purebook.comments.NewCommentActivity;
import com.lorleria.purebook.comments.NewCommentService;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment tabs (paging, replies) and posting a new comment through the service. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
     * measured and laid out at 1000 by 100000 pixels, tall enough that the rows the tests click
     * have view holders.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    /**
     * Counts the items of the adapter inside the LoadMoreAdapter, so whatever the wrapper adds
     * around them is left out. In loadsPageOneThenPageTwoAndExpandsReplies this count stays at the
     * number of groups while the outer count grows by the shown replies.
     */
    private static int groups(RecyclerView list) {
        return ((com.lorleria.purebook.comments.LoadMoreAdapter) list.getAdapter()).getWrappedAdapter().getItemCount();
    }

    /**
     * Adds count comments on novel 302, chapter 1, with ids "6" plus the index. For example, count
     * 3 adds "60", "61" and "62".
     */
    private void addComments(int count) {
        for (int i = 0; i < count; i++) {
            StubState.Comment c = new StubState.Comment();
            c.commentId = "6" + i;
            c.novelId = "302";
            c.chapterId = 1;
            c.commentAuthor = "reader " + i;
            c.commentBody = "body " + i;
            c.commentDate = "2026-11-01 10:00:00";
            server.state().comments.add(c);
        }
    }

    /**
     * Opens CommentsActivity on the LATEST tab for novel 302. The tests take the activity's first
     * fragment as the comments fragment.
     */
    private static CommentsFragment openLatestComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("com.example.purebook.COMMENTS_TARGET", new CommentListArgs("302", 0, Comment.Type.LATEST));
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        return (CommentsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void loadsPageOneThenPageTwoAndExpandsReplies() {
        // 24 more comments on novel 302 give a full first page and a second page of 5.
        addComments(24);
        // The seeded comment with seven replies moves to novel 302 too, first in the list.
        StubState.Comment withReplies = server.state().comments.stream()
                .filter(c -> c.replies.size() == 7).findFirst().get();
        withReplies.novelId = "302";
        // The comment is removed and put back at index 0, so it becomes row 0, the row the reply
        // clicks below act on.
        server.state().comments.remove(withReplies);
        server.state().comments.add(0, withReplies);

        CommentsFragment fragment = openLatestComments();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The first page holds 20 groups.
        waitFor(() -> groups(list) == 20);

        fragment.getPresenter().loadMoreComments();
        // The expected total is counted from the server state instead of fixed at 25, so it also
        // covers any seeded comments that were already on novel 302.
        long total = server.state().comments.stream().filter(c -> c.novelId.equals("302")).count();
        waitFor(() -> groups(list) == total);

        // Expanding shows the five replies that came with the comment; "more" asks for the rest.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_reply_total).performClick();
        // After the click, the outer adapter count grows by exactly five reply rows, while the
        // number of groups stays at total.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() == total + 5);
        View more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_load_more_replies);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // "More" fetches the two replies still missing, taking the count from total + 5 to total +
        // 7.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() == total + 7);
    }

    @Test
    public void reloadingPageOneRestartsThePaging() {
        // 45 comments on novel 302: pages of 20, 20 and 5.
        addComments(45);
        CommentsFragment fragment = openLatestComments();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // 45 comments: page one gives 20 groups, and page two adds 20 more, for 40.
        waitFor(() -> groups(list) == 20);
        fragment.getPresenter().loadMoreComments();
        waitFor(() -> groups(list) == 40);

        // A reload (retry, or the tab shown again) starts at page 1, and the next page is page 2.
        fragment.getPresenter().retry();
        // The count falls back to 20, not 60, so the reload replaced the list instead of appending
        // page one to it.
        waitFor(() -> groups(list) == 20);
        fragment.getPresenter().loadMoreComments();
        waitFor(() -> groups(list) == 40);
    }

    /**
     * Fills the editor for novel 301, chapter 2, with nickname "tester", the given body and the
     * third score, then presses post. The activity only starts NewCommentService. The helper takes
     * that intent from the shadow and runs the service's create and startCommand itself, then
     * hands back the service so callers can watch it stop.
     */
    private NewCommentService postThroughTheEditor(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class)
                .putExtra("com.example.purebook.NOVEL_ID", "301")
                .putExtra("com.example.purebook.CHAPTER_NUMBER", 2);
        NewCommentActivity editor = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_nickname)).setText("tester");
        ((EditText) editor.findViewById(R.id.et_body)).setText(body);
        editor.findViewById(R.id.ll_score3).performClick();
        editor.findViewById(R.id.fab_post_comment).performClick();
        Intent start = shadowOf(editor).getNextStartedService();
        return Robolectric.buildService(NewCommentService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void aPostedCommentAppearsInTheStandInsList() {
        server.logIn();
        NewCommentService service = postThroughTheEditor("a fine chapter");
        // The post counts as stored only when body, author and chapter 2 all match one comment in
        // the server state.
        waitFor(() -> server.state().comments.stream().anyMatch(c -> "a fine chapter".equals(c.commentBody)
                && "tester".equals(c.commentAuthor) && c.chapterId == 2));
        // the service ends once the post is answered
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRefusedPostGivesTheNotificationThatReopensTheEditor() {
        server.logIn();
        // Nothing listens on port 1: the post fails with a network error.
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the new network line is in place before the editor
        // posts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_key_network_line), "127.0.0.1:1").commit();
        postThroughTheEditor("lost words");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, the one left by the failed post.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent must reopen NewCommentActivity and still carry chapter
        // 2.
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewCommentActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getIntExtra("com.example.purebook.CHAPTER_NUMBER", 0) == 2);
    }
}
