/*
 * Drives SearchActivity through its search view, flow-layout chips and result list against the
 * StubServerRule server. Each test seeds or relies on the server's novels, types a keyword and
 * presses the keyboard search key. It then waits with Await until the adapter count or the visible
 * rows match. One test checks paging, one the advanced filters and chip rendering, and one the
 * saved search history.
 */
package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.widget.HorizontalFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity activity, String keyword) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(keyword, false);
        ((EditText) activity.findViewById(R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Clicks the first child whose text matches exactly; every child is cast to TextView, and a
     * missing chip fails the test.
     */
    private static void click(HorizontalFlowLayout flow, String text) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(text)) {
                flow.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The novel names the result list shows (header and loading footer left out). */
    private static List<String> names(RecyclerView results) {
        // Reads only the rows the RecyclerView has currently laid out as children, so off-screen
        // items are not in the list.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            TextView name = results.getChildAt(i).findViewById(R.id.tv_novel_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void plainSearchShowsMatchingNovelsAndPagesOn() {
        // Adds 25 novels with ids 401 to 425 and the names Sea tale 1 to Sea tale 25; all of them
        // share the first seeded novel's chapter list object.
        for (int i = 1; i <= 25; i++) {
            StubState.Novel novel = new StubState.Novel();
            novel.novelId = String.valueOf(400 + i);
            novel.novelName = "Sea tale " + i;
            novel.authorId = "201";
            novel.tags = "";
            novel.novelStep = 1;
            novel.chapters = server.state().novels.get(0).chapters;
            server.state().novels.add(novel);
        }
        SearchActivity activity = open();
        RecyclerView results = activity.findViewById(R.id.rv_search_result_novels);
        search(activity, "Sea tale");

        // header + 20 novels + loading footer
        Await.until(() -> results.getAdapter().getItemCount() == 22);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The first shown name is Sea tale 1, so the results keep the order in which the novels
        // were seeded.
        assertEquals("Sea tale 1", names(results).get(0));

        // Scrolling to the footer at position 21 is expected to load the next page. The count of
        // 26 is the header plus all 25 novels, so no footer remains once the last page is in.
        results.smoothScrollToPosition(21);
        Await.until(() -> results.getAdapter().getItemCount() == 26);
        // Jumps to the last position so the final novel is laid out and names() can see it.
        results.scrollToPosition(25);
        Await.until(() -> names(results).contains("Sea tale 25"));
    }

    @Test
    public void advancedSearchSendsTheCheckedConditions() {
        SearchActivity activity = open();
        View advancedSwitch = activity.findViewById(R.id.switch_advanced_search);
        Await.until(() -> advancedSwitch.getVisibility() == View.VISIBLE);
        advancedSwitch.performClick();
        // Clicking the switch must show the conditions panel at once, without waiting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_advanced_search_conditions).getVisibility());
        click(activity.findViewById(R.id.hfl_tags), "穿越");
        click(activity.findViewById(R.id.hfl_progress), "已完成");

        RecyclerView results = activity.findViewById(R.id.rv_search_result_novels);
        // An empty keyword is submitted, so the checked chips alone select the result.
        search(activity, "");
        // tag 穿越 and finished: only one seeded novel has both
        Await.until(() -> results.getAdapter().getItemCount() == 2 && !names(results).isEmpty());
        assertEquals("无名之地", names(results).get(0));
        // each part of the class line and each tag is a chip of its own
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            // Rows without a novel name, such as the header, are skipped.
            if (row.findViewById(R.id.tv_novel_name) == null) {
                continue;
            }
            HorizontalFlowLayout tags = row.findViewById(R.id.hfl_tags);
            for (int j = 0; j < tags.getChildCount(); j++) {
                chips.add(((TextView) tags.getChildAt(j)).getText().toString());
            }
        }
        // The expected order has the class-line parts first, then the tags.
        assertEquals(Arrays.asList("原创", "无CP", "幻想未来", "剧情", "悬疑", "穿越"), chips);
    }

    @Test
    public void historyIsSavedListedAndCleared() {
        SearchActivity activity = open();
        search(activity, "星河");
        RecyclerView results = activity.findViewById(R.id.rv_search_result_novels);
        Await.until(() -> !names(results).isEmpty());

        // Going back from the results is expected to show the history panel with the keyword just
        // searched.
        activity.onBackPressed();
        HorizontalFlowLayout history = activity.findViewById(R.id.hfl_search_history);
        Await.until(() -> history.getVisibility() == View.VISIBLE && history.getChildCount() == 1);
        assertEquals("星河", ((TextView) history.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.ll_clear_history).performClick();
        Await.until(() -> history.getVisibility() == View.GONE);
        // A new activity instance is opened to see whether the clearing lasts beyond the first
        // one.
        HorizontalFlowLayout reopened = open().findViewById(R.id.hfl_search_history);
        Await.idle(300);
        // Either an empty panel or a hidden one passes, since the history may never be shown at
        // all.
        assertTrue(reopened.getVisibility() == View.GONE || reopened.getChildCount() == 0);
    }
}
