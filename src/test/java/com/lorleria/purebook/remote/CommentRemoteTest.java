/*
 * Exercises CommentRemoteDataSource against StubServerRule. The tests cover the three comment
 * lists for a novel, paging through replies, an empty list, and refusal for a chapter that has not
 * been bought. They also post a review, which needs a login, shows up at the top of the latest
 * list and is refused when posted a second time. The comments helper always passes the same paging
 * arguments, so tests vary only the novel, the chapter and the comment type.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.remote.CommentRemoteDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final CommentRemoteDataSource source = AppInjector.getCommentRemoteDataSource(context);

    private Outcome<List<Comment>> comments(String novelId, int chapter, Comment.Type type) {
        Outcome<List<Comment>> outcome = new Outcome<>();
        source.getComments(novelId, chapter, type, 20, 0, Outcome.list(outcome));
        return outcome;
    }

    @Test
    public void latestPickedAndLongCommentsWithReplies() {
        List<Comment> latest = comments("301", 0, Comment.Type.LATEST).value();
        assertEquals(2, latest.size());
        assertTrue(latest.get(0).getCommentBody().contains("期待更新"));
        // A comment carries only its first 5 replies, while getReplyTotal reports all 7.
        assertEquals(5, latest.get(0).getReplies().size());
        assertEquals(7, latest.get(0).getReplyTotal());
        assertEquals(1, comments("301", 0, Comment.Type.PICKED).value().size());
        assertEquals("5003", comments("301", 0, Comment.Type.LONG).value().get(0).getCommentId());

        Outcome<List<Comment.Reply>> replies = new Outcome<>();
        // Asking for replies from the fifth one onward returns the 2 that remain of the 7.
        source.getReplies("301", "5001", 5, 5, Outcome.list(replies));
        assertEquals(2, replies.value().size());
    }

    @Test
    public void emptyAndNotPurchasedChapters() {
        assertEquals(0, comments("304", 0, Comment.Type.LATEST).value().size());
        // Chapter 3 of novel 301 is the priced chapter, and asking for its comments without buying
        // it gives BUSINESS_0.
        assertEquals(ErrorType.BUSINESS_0, comments("301", 3, Comment.Type.LATEST).error());
    }

    @Test
    public void postedReviewAppearsAndNeedsALogin() {
        Comment review = new Comment();
        review.setNovelId("302");
        review.setChapterNumber(1);
        review.setCommentUserNickname("小读者");
        review.setScore("1");
        review.setCommentBody("1+1=2, 100% 好看");
        Outcome<Boolean> refused = new Outcome<>();
        source.likeComment(review, Outcome.action(refused));
        // Without a login the post is refused with AUTHENTICATION.
        assertEquals(ErrorType.AUTHENTICATION, refused.error());

        server.logIn();
        Outcome<Boolean> posted = new Outcome<>();
        source.likeComment(review, Outcome.action(posted));
        assertTrue(posted.value());
        // After the post, the server's coin total for the account reads 11.
        assertEquals(11, server.state().account.coinstotal);
        assertEquals("1+1=2, 100% 好看", comments("302", 1, Comment.Type.LATEST).value().get(0).getCommentBody());

        Outcome<Boolean> twice = new Outcome<>();
        source.likeComment(review, Outcome.action(twice));
        // Posting the same review again is refused with BUSINESS_0.
        assertEquals(ErrorType.BUSINESS_0, twice.error());
    }
}
