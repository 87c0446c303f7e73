/*
 * A single Robolectric test of CachedFavoriteRepository driven through the Result helpers. It
 * loads the categories and then all favourites from the logged-in stub, and checks that a sync
 * date was recorded. Pointing the network setting at a closed port and marking the cache dirty
 * forces reads back onto the stored copy. Removal needs the stub host restored first, and
 * afterwards the stored copy and the Room row both lose the favourite.
 */
package com.lorleria.purebook.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.repository.CachedFavoriteRepository;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The library's favourites: loaded from the server, stored by category, answered offline, removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesStorageTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void favouritesAreStoredByCategoryAndRemoved() throws Exception {
        server.logIn();
        Context app = RuntimeEnvironment.getApplication();
        CachedFavoriteRepository repository = AppInjector.getFavoriteRepository(app);

        // The Result helpers block until the repository's callback arrives, so categories are
        // complete before the favourites are requested by their ids.
        List<FavoriteCategory> categories = Result.<FavoriteCategory>list(repository::loadCategories).value();
        List<String> categoryIds = categories.stream().map(FavoriteCategory::getCategoryId).collect(Collectors.toList());
        List<Favorite> all = Result.<Favorite>list(callback -> repository.loadFavorites(categoryIds, callback)).value();
        assertEquals(server.state().favorites.size(), all.size());
        // A positive sync date shows that the network load was written to local storage.
        assertTrue(Result.<Long>data(repository::loadLastSyncDate).value() > 0);

        Favorite favorite = all.get(0);
        List<String> itsCategory = Collections.singletonList(favorite.getCategoryId());
        // The expected ids are the favourites sharing the first one's category, in the order the
        // load returned them.
        List<String> expected = novelIds(all.stream()
                .filter(f -> f.getCategoryId().equals(favorite.getCategoryId())).collect(Collectors.toList()));

        // Offline, the stored copy answers: the categories, and the favourites of one category.
        Result.goOffline(app);
        // Marking the categories dirty makes the repository try a reload. Offline that fails, and
        // the count still matches only if the stored copy answers.
        repository.markCategoriesDirty();
        assertEquals(categoryIds.size(), Result.<FavoriteCategory>list(repository::loadCategories).value().size());
        // The favourites may be stored after the callback, so the load is marked dirty and retried
        // until the stored copy gives the expected ids.
        Result.eventually(() -> {
            repository.markFavoritesDirty();
            return expected.equals(novelIds(Result.<Favorite>list(c -> repository.loadFavorites(itsCategory, c)).value()));
        });

        // Unfavouriting goes to the server, then leaves the stored copy.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_key_network_line), server.host()).commit();
        // Removal has to reach the server, so the host is restored just before this call. value()
        // fails the test if the callback reports an error.
        Result.action(callback -> repository.removeFavorite(favorite, callback)).value();
        // Going offline again makes the following loads come from the stored copy, so they show
        // whether the local row was removed.
        Result.goOffline(app);
        Result.eventually(() -> {
            repository.markFavoritesDirty();
            return !novelIds(Result.<Favorite>list(c -> repository.loadFavorites(itsCategory, c)).value())
                    .contains(favorite.getNovelId());
        });
        // The Room row itself must be gone. onWorker keeps the DAO call off the main thread.
        assertNull(Result.onWorker(() -> AppInjector.getDatabase(app).workDao().getFavorite(favorite.getNovelId())));
    }

    private static List<String> novelIds(List<Favorite> favorites) {
        List<String> ids = new ArrayList<>();
        for (Favorite favorite : favorites) {
            ids.add(favorite.getNovelId());
        }
        return ids;
    }
}
