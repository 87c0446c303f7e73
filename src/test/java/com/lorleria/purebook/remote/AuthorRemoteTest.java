/*
 * Checks AuthorRemoteDataSource and the author column source against StubServerRule. The tests
 * cover the followed-author list with its three kinds of works, unfollowing and refollowing as
 * seen in the server's follow set, a refusal made in the client before any request, and the works
 * in an author column. Action calls are adapted through Outcome.action, list calls through
 * Outcome.list, and plain data calls through data().
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.remote.AuthorRemoteDataSource;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthorRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final AuthorRemoteDataSource source = AppInjector.getAuthorRemoteDataSource(context);

    @Test
    public void followedAuthorsWithTheirWorks() {
        server.logIn();
        Outcome<List<Author>> authors = new Outcome<>();
        source.getAuthors(Outcome.list(authors));
        // The first followed author carries its latest-updated, hottest and finished major works
        // in separate fields.
        Author author = authors.value().get(0);
        assertEquals("青山", author.getAuthorName());
        assertEquals("星河旅人", author.getLatestUpdatedWorks().getNovelName());
        assertEquals(Author.NovelType.HOTTEST, author.getHottestWorks().getNovelType());
        assertEquals("Quiet Harbour", author.getDoneMajorWorks().getNovelName());
    }

    @Test
    public void unfollowThenFollowAgain() {
        server.logIn();
        Author author = new Author();
        author.setAuthorId("201");
        Outcome<Boolean> unfollowed = new Outcome<>();
        // Only the author id is set, so the unfollow request is built from that id alone.
        source.unfollowAuthor(author, Outcome.action(unfollowed));
        assertTrue(unfollowed.value());
        // The change is checked in the server's own follow set, not only through the callback.
        assertFalse(server.state().follows.contains("201"));

        Outcome<Boolean> status = new Outcome<>();
        // Read after the unfollow, the follow status for 201 is false.
        source.getFollowStatus("201", status.data());
        assertFalse(status.value());

        Outcome<Boolean> followed = new Outcome<>();
        source.followAuthor(author, Outcome.action(followed));
        assertTrue(followed.value());
        assertTrue(server.state().follows.contains("201"));
    }

    @Test
    public void notLoggedInIsRefusedBeforeAnyRequest() {
        Outcome<List<Author>> authors = new Outcome<>();
        source.getAuthors(Outcome.list(authors));
        // Without a login the source reports AUTHENTICATION.
        assertEquals(ErrorType.AUTHENTICATION, authors.error());
        // The server's lastParams map, keyed by request path, holds nothing for the list path,
        // which shows the request was never sent.
        assertNull(server.state().lastParams.get("androidapi/favAuthorList"));
    }

    @Test
    public void authorColumnGroupsWorksBySeries() {
        Outcome<AuthorColumn> column = new Outcome<>();
        AppInjector.getAuthorColumnRemoteDataSource(context).getAuthorColumn("202", column.data());
        AuthorColumn value = column.value();
        assertEquals("Blue River", value.getAuthorName());
        assertEquals(2, value.getWorks().size());
        // Works keep their series name, and each work carries the id of the column's author.
        assertEquals("短篇", value.getWorks().get(0).getWorksSeries());
        assertEquals("202", value.getWorks().get(1).getAuthorId());

        Outcome<AuthorColumn> missing = new Outcome<>();
        AppInjector.getAuthorColumnRemoteDataSource(context).getAuthorColumn("999", missing.data());
        // An unknown author id gives a DATA error rather than an empty column.
        assertEquals(ErrorType.DATA, missing.error());
    }
}
