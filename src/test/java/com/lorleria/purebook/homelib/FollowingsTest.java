/*
 * Robolectric tests of the followings screen against the stub server. Setup logs in, opens the
 * activity and waits until the list has one row per followed author, then checks that the first
 * row shows that author's name. Each test taps the first row's heart and waits until the server's
 * follow list and the button's liked state agree. heart() looks up the button in row 0 again on
 * every call instead of holding one view.
 */
package com.lorleria.purebook.homelib;

import static com.lorleria.purebook.homelib.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.lorleria.purebook.R;
import com.lorleria.purebook.followings.FollowingsActivity;
import com.lorleria.purebook.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowingsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private RecyclerView list;

    @Before
    public void openFollowings() {
        server.logIn();
        list = Robolectric.buildActivity(FollowingsActivity.class).setup().get().findViewById(R.id.recycler_view);
        // waitFor keeps running the main looper until the row count matches the server's follow
        // count, so the rows have been bound before they are read.
        waitFor(() -> list.getChildCount() == server.state().follows.size());
        String followed = server.state().follows.get(0);
        assertEquals(server.state().author(followed).authorName,
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_author_name)).getText().toString());
    }

    @Test
    public void unfollowsThenFollowsAgain() {
        String authorId = server.state().follows.get(0);
        heart().performClick();
        // The list becomes empty only if setup left exactly one follow, so this test relies on the
        // stub starting with a single followed author.
        waitFor(() -> server.state().follows.isEmpty());
        assertFalse(heart().isLiked());

        heart().performClick();
        waitFor(() -> server.state().follows.contains(authorId));
        assertTrue(heart().isLiked());
    }

    @Test
    public void theHeartTurnsBackWhenTheServerRefuses() {
        // With the token set to "expired" the stub refuses the request, while the button still
        // reacts to the tap.
        server.state().account.token = "expired";
        heart().performClick();
        // The heart turns off at once on the tap, before any answer from the server comes back.
        assertFalse(heart().isLiked());

        // After the refusal the heart turns back on, and the server still holds its single follow.
        waitFor(() -> heart().isLiked());
        assertEquals(1, server.state().follows.size());
    }

    private LikeButton heart() {
        return list.getChildAt(0).findViewById(R.id.like_btn);
    }
}
