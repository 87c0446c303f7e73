/*
 * Robolectric tests of the library tab and the single-category screen against the stub server.
 * openLibrary logs in, builds MainActivity and selects the library tab in the bottom navigation.
 * sections() reads ll_library as a fixed first child followed by pairs of a header and a novel
 * list, and the tests compare that map with serverSections(), which groups the stub's favourites
 * by category name. Unfavouriting goes through the row's popup menu, and the tests check the stub
 * state, the screens and, through Room, the locally stored favourite.
 */
package com.lorleria.purebook.homelib;

import static com.lorleria.purebook.homelib.Waits.offMain;
import static com.lorleria.purebook.homelib.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleria.purebook.R;
import com.lorleria.purebook.library.LibraryOnCategoryActivity;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.MainActivity;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LibraryTabTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheFavouritesByCategoryAndRefreshes() throws Exception {
        ViewGroup library = openLibrary().findViewById(R.id.ll_library);
        // The wait covers the login-dependent load and the inflation of every category section.
        waitFor(() -> sections(library).equals(serverSections()));

        // The favourite is added straight to the stub state, so only a refresh can bring it onto
        // the screen.
        StubState.Favorite added = new StubState.Favorite();
        added.novelId = "304";
        added.classId = "15";
        server.state().favorites.add(added);
        // The refresh layout is looked up from the root view because the test holds ll_library and
        // not the layout itself.
        pull(library.getRootView().findViewById(R.id.refresh_layout));
        waitFor(() -> sections(library).equals(serverSections()));
    }

    @Test
    public void unfavouriteRemovesTheRowOnTheServerAndLocally() throws Exception {
        ViewGroup library = openLibrary().findViewById(R.id.ll_library);
        // This also waits for Room to store favourite 301, so the later check that it is gone
        // cannot pass merely because it was never saved.
        waitFor(() -> sections(library).equals(serverSections()) && storedFavorite("301"));

        // Child 2 is the novel list of the first category, and its first row is novel 301.
        clickMenuItem(((RecyclerView) library.getChildAt(2)).getChildAt(0), R.id.unfavorite);

        waitFor(() -> server.state().favorite("301") == null && sections(library).equals(serverSections()));
        // The local copy is removed after the server call, so it gets its own wait.
        waitFor(() -> !storedFavorite("301"));
    }

    @Test
    public void theCategoryScreenListsOneCategoryAndItsUnfavouriteReachesTheLibrary() throws Exception {
        MainActivity main = openLibrary();
        ViewGroup library = main.findViewById(R.id.ll_library);
        waitFor(() -> sections(library).equals(serverSections()));

        // Child 3 is the header of the second category, and "see all" starts
        // LibraryOnCategoryActivity.
        library.getChildAt(3).findViewById(R.id.tv_action_see_all).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The recorded intent is used to build the category activity by hand, since Robolectric
        // does not launch it.
        LibraryOnCategoryActivity category =
                Robolectric.buildActivity(LibraryOnCategoryActivity.class, intent).setup().get();
        RecyclerView grid = category.findViewById(R.id.recycler_view);
        String title = ((TextView) library.getChildAt(3).findViewById(R.id.tv_category)).getText().toString();
        // The grid must list exactly the novels of that one category, in the same order as on the
        // stub.
        waitFor(() -> names(grid).equals(serverSections().get(title)));
        assertEquals(title, ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());

        clickMenuItem(grid.getChildAt(0), R.id.unfavorite);
        // The second category holds only novel 302, so removing it leaves the grid empty.
        waitFor(() -> server.state().favorite("302") == null && names(grid).isEmpty());
        // The library tab also drops the section, without an explicit refresh in this test.
        assertEquals(serverSections(), sections(library));
    }

    private MainActivity openLibrary() {
        // Login has to come before the activity is built, because the library loads favourites
        // when the tab opens.
        server.logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.navigation_library);
        return activity;
    }

    private static void clickMenuItem(View row, int itemId) {
        row.findViewById(R.id.iv_more).performClick();
        // The row's more button creates the popup, and the latest one is read from the shadow.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item listener is called directly, as a tap on the item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /** Pulls to refresh, as the user's gesture ends. */
    private static void pull(SwipeRefreshLayout refreshLayout) throws Exception {
        // The refresh listener is read from the private field mListener by reflection and called
        // directly. This runs the same callback a finished pull gesture would run.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    private boolean storedFavorite(String novelId) {
        try {
            return offMain(() -> AppInjector.getDatabase(RuntimeEnvironment.getApplication()).workDao().getFavorite(novelId)) != null;
        } catch (Exception e) {
            // The checked exception from offMain is wrapped so that this method can be used inside
            // a BooleanSupplier.
            throw new AssertionError(e);
        }
    }

    /** Category title -> novel names, as the tab shows them (header and list after the first child). */
    private static Map<String, List<String>> sections(ViewGroup library) {
        Map<String, List<String>> sections = new LinkedHashMap<>();
        // Header and list alternate from child 1 onward. With 5 children the pairs are (1,2) and
        // (3,4), and the i + 1 bound drops a header that has no list yet.
        for (int i = 1; i + 1 < library.getChildCount(); i += 2) {
            String title = ((TextView) library.getChildAt(i).findViewById(R.id.tv_category)).getText().toString();
            sections.put(title, names((RecyclerView) library.getChildAt(i + 1)));
        }
        return sections;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_novel_name)).getText().toString());
        }
        return names;
    }

    /** The stand-in's favourites grouped by category name, in the order of their first favourite. */
    private Map<String, List<String>> serverSections() {
        Map<String, List<String>> sections = new LinkedHashMap<>();
        for (StubState.Favorite favorite : server.state().favorites) {
            // A favourite whose classId matches no category is filed under an empty title. If
            // several categories match, the last one wins.
            String title = "";
            for (StubState.Category category : server.state().categories) {
                if (category.classId.equals(favorite.classId)) {
                    title = category.className;
                }
            }
            // The LinkedHashMap keeps each category at the position of its first favourite, in the
            // same order as the stub's list.
            sections.computeIfAbsent(title, t -> new ArrayList<>()).add(server.state().novel(favorite.novelId).novelName);
        }
        return sections;
    }
}
