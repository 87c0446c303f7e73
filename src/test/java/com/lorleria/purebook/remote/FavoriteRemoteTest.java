/*
 * Exercises FavoriteRemoteDataSource against StubServerRule. The tests cover listing categories
 * and favourites, adding and removing a favourite as seen in the server state, creating a category
 * whose name needs encoding, and rejecting a stale token. Each test logs in through the rule,
 * except the stale-token test, which stores credentials the server does not know. Results come
 * back through Outcome callbacks, and the server state is read directly to confirm each change.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.remote.FavoriteRemoteDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final FavoriteRemoteDataSource source = AppInjector.getFavoriteRemoteDataSource(context);

    /**
     * Builds a favourite with only the novel id and the category id, which are the fields the add
     * and remove calls need here.
     */
    private static Favorite favorite(String novelId, String categoryId) {
        Favorite favorite = new Favorite();
        favorite.setNovelId(novelId);
        favorite.setCategoryId(categoryId);
        return favorite;
    }

    @Test
    public void listsCategoriesAndFavouritesByCategory() {
        server.logIn();
        Outcome<List<FavoriteCategory>> categories = new Outcome<>();
        source.loadCategories(Outcome.list(categories));
        List<FavoriteCategory> list = categories.value();
        // The INBOX category comes first, followed by the server's categories 12 and 15 in order.
        assertEquals(Arrays.asList("INBOX", "12", "15"),
                Arrays.asList(list.get(0).getCategoryId(), list.get(1).getCategoryId(), list.get(2).getCategoryId()));
        assertEquals("在读", list.get(1).getCategory());

        Outcome<List<Favorite>> favorites = new Outcome<>();
        // Favourites are requested for two categories at once, and the results span both of them.
        source.loadFavorites(new ArrayList<>(Arrays.asList("INBOX", "12")), Outcome.list(favorites));
        List<Favorite> found = favorites.value();
        assertEquals(2, found.size());
        assertEquals("301", found.get(0).getNovelId());
        // The date arrives in milliseconds; GsonRulesTest shows that the server sends epoch
        // seconds, which are multiplied by 1000.
        assertEquals(1793642400000L, found.get(0).getFavoriteDate().getTime());
        assertEquals("INBOX", found.get(1).getCategoryId());
    }

    @Test
    public void addThenRemoveChangesTheServerState() {
        server.logIn();
        Outcome<Boolean> added = new Outcome<>();
        source.addFavorite(favorite("304", "15"), Outcome.action(added));
        assertTrue(added.value());
        // The new favourite is checked in the server state, filed under class 15.
        assertEquals("15", server.state().favorite("304").classId);

        Outcome<Boolean> status = new Outcome<>();
        source.checkFavorite("304", status.data());
        assertTrue(status.value());

        Outcome<Boolean> again = new Outcome<>();
        source.addFavorite(favorite("304", "15"), Outcome.action(again));
        // Adding the same novel again is refused with BUSINESS_0.
        assertEquals(ErrorType.BUSINESS_0, again.error());

        Outcome<Boolean> removed = new Outcome<>();
        source.removeFavorite(favorite("304", "15"), Outcome.action(removed));
        assertTrue(removed.value());
        // After the removal the server has no favourite for novel 304.
        assertNull(server.state().favorite("304"));
    }

    @Test
    public void newCategoryNameTravelsAsGbkAndDuplicatesAreRefused() {
        server.logIn();
        Outcome<FavoriteCategory> created = new Outcome<>();
        // The name mixes Chinese with '+' and '%', so the server only stores it unchanged if the
        // GBK encoding and escaping both hold.
        source.updateCategory(new FavoriteCategory("想读 + 100%"), created.data());
        assertNotNull(created.value().getCategoryId());
        // The new name is the third entry in the server's own category list.
        assertEquals("想读 + 100%", server.state().categories.get(2).className);

        Outcome<FavoriteCategory> duplicate = new Outcome<>();
        // "在读" is already the name of category 12, as the first test shows, so creating it again
        // is refused.
        source.updateCategory(new FavoriteCategory("在读"), duplicate.data());
        assertEquals(ErrorType.BUSINESS_0, duplicate.error());
    }

    @Test
    public void aStaleTokenIsAnAuthenticationError() {
        // The stored credentials are ones the server does not know, so even a read-only check
        // fails with AUTHENTICATION.
        AppInjector.getAuthManager(context).saveCredentials("stale", "JJEVER=old; sid=old;");
        Outcome<Boolean> status = new Outcome<>();
        source.checkFavorite("301", status.data());
        assertEquals(ErrorType.AUTHENTICATION, status.error());
    }
}
