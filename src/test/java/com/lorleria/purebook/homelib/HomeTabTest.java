/*
 * Robolectric tests of the home tab of MainActivity against the stub server. The tests compare the
 * channel rows shown in ll_container with the stub's channels for a home type, leaving out
 * rankings. They switch the type through the activity's menu and follow the "More" link and the
 * novel cards to the activities they start. They also remove a read trace stored in Room.
 * shownChannels reads the titles from the view tree and serverChannels reads the stub state.
 * isStartOf lets a short screen pass when it shows only the leading channels.
 */
package com.lorleria.purebook.homelib;

import static com.lorleria.purebook.homelib.Waits.offMain;
import static com.lorleria.purebook.homelib.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.MainActivity;
import com.lorleria.purebook.universal.ReactNativeActivity;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The 1600dp-tall screen leaves room for every channel row, so the shown list can equal the
 * server's full list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheChannelsOfTheDefaultTypeThenOfTheSwitchedType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.ll_container);

        // "bhxs" is the type shown before any menu choice. The wait also covers the network load
        // and the row inflation.
        waitFor(() -> shownChannels(rows).equals(serverChannels("bhxs")));
        // Choosing the romance menu item switches the home type to "yq" and reloads the rows.
        shadowOf(activity).clickMenuItem(R.id.romance);
        waitFor(() -> shownChannels(rows).equals(serverChannels("yq")));
    }

    /**
     * At 480dp only part of the rows fit, so the test checks for a leading part of the server list
     * and not the whole of it.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aShortScreenShowsOnlyTheChannelsThatFillIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.ll_container);
        // With a partial list, isStartOf accepts any non-empty prefix, for example 2 of 3
        // channels.
        waitFor(() -> isStartOf(shownChannels(rows), serverChannels("bhxs")));
        shadowOf(activity).clickMenuItem(R.id.tanbi);
        List<String> all = serverChannels("noyq");
        // three rows of the type, two fit the screen: the rest waits for a scroll
        waitFor(() -> isStartOf(shownChannels(rows), all) && !shownChannels(rows).equals(all));
    }

    @Test
    public void moreOpensTheChannelPageAndACardOpensTheNovel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.ll_container);
        waitFor(() -> shownChannels(rows).equals(serverChannels("bhxs")));
        // the last row's channel has a numeric id (the first one has none, so no "More")
        View row = rows.getChildAt(rows.getChildCount() - 1);
        RecyclerView novels = row.findViewById(R.id.recycler_view);
        // The card row has to hold at least one novel before the test can click a card.
        waitFor(() -> novels.getChildCount() > 0);

        // "More" starts ReactNativeActivity with the page name "Channel", which the next two
        // assertions read from the intent.
        row.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReactNativeActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Channel", more.getStringExtra("KEY_PAGE_NAME"));
        // Clicking a card starts NovelInfoActivity. getNextStartedActivity has already used up the
        // "More" intent, so this reads the new one.
        novels.getChildAt(0).performClick();
        assertEquals(NovelInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removesARecentRead() throws Exception {
        // The trace is inserted off the main thread before the activity is built, so the first
        // load of the tab finds it.
        offMain(() -> {
            AppInjector.getDatabase(RuntimeEnvironment.getApplication()).readTraceDao()
                    .insertReadTrace(new ReadTrace("301", "A", "cover", new Date()));
            return null;
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView traces = activity.findViewById(R.id.recycler_view_read_trace);
        waitFor(() -> traces.getChildCount() == 1);

        View trace = traces.getChildAt(0);
        // The clear button starts the removal, and the cover click straight after it checks that a
        // leaving item starts no activity.
        trace.findViewById(R.id.iv_clear_trace).performClick();
        // a second tap lands on the cover that is leaving: it opens nothing
        trace.findViewById(R.id.iv_novel_cover).performClick();

        // The trace list is hidden once it becomes empty.
        waitFor(() -> traces.getVisibility() == View.GONE);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The row must also be gone from Room, and not only from the screen.
        assertTrue(offMain(() -> AppInjector.getDatabase(activity).readTraceDao().getReadTraces()).isEmpty());
    }

    /**
     * True only if shown is a non-empty prefix of all. For example, [a,b] against [a,b,c] is true,
     * [] is false and [a,c] is false.
     */
    private static boolean isStartOf(List<String> shown, List<String> all) {
        return !shown.isEmpty() && shown.size() <= all.size() && all.subList(0, shown.size()).equals(shown);
    }

    /** Names of the channel rows (the rows after the fixed first child). */
    private static List<String> shownChannels(ViewGroup rows) {
        List<String> names = new ArrayList<>();
        // Starts at 1 because child 0 of ll_container is not a channel row.
        for (int i = 1; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_channel_name)).getText().toString());
        }
        return names;
    }

    /** The stand-in's channels of a home type; the rankings are left out of the home page. */
    private List<String> serverChannels(String type) {
        List<String> names = new ArrayList<>();
        for (StubState.Section section : server.state().channels.get(type)) {
            // Sections of type "rankings" never appear as home rows, so they are left out of the
            // expected list.
            if (!"rankings".equals(section.type)) {
                names.add(section.channelName);
            }
        }
        return names;
    }
}
