/*
 * Tests NovelInfoActivity and RewardActivity against the StubServerRule server. open() starts the
 * novel page and waits until its name is shown. When the novel is not yet a favourite, the
 * favourite button opens a bottom-sheet list of categories. Picking a category stores the
 * favourite, a second press removes it, and the sheet's add icon opens a dialog that creates a
 * category. Each expected value is read back from the server state, which the tests also change.
 */
package com.lorleria.purebook.mnc;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorleria.purebook.R;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.novelinfo.RewardActivity;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The novel page, its favourite button and categories, and the reward ranking. */
@RunWith(RobolectricTestRunner.class)
public class NovelInfoTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The page counts as loaded once the novel name text is non-empty. Every test that uses this
     * helper relies on that.
     */
    private NovelInfoActivity open(String novelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelInfoActivity.class)
                .putExtra("com.lorleria.purebook.NOVEL_ID", novelId);
        NovelInfoActivity activity = Robolectric.buildActivity(NovelInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_novel_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /** Opens the categories sheet through the favourite button and returns its list. */
    private static RecyclerView openSheet(NovelInfoActivity activity) {
        // The sheet is found through ShadowDialog as the latest dialog, once it is both a
        // BottomSheetDialog and showing.
        activity.findViewById(R.id.fl_favorite).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    /**
     * A 1000 by 2000 layout gives the sheet's rows child views, so they can be matched by text.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void showsTheStandInNovelAndItsLatestComments() {
        NovelInfoActivity activity = open("301");
        StubState.Novel novel = server.state().novel("301");
        assertEquals(novel.novelName, ((TextView) activity.findViewById(R.id.tv_novel_name)).getText().toString());
        LinearLayout comments = activity.findViewById(R.id.ll_comments);
        waitFor(() -> comments.getChildCount() > 0);
        TextView user = comments.getChildAt(0).findViewById(R.id.tv_comment_user);
        // The first comment row must show the author of the first comment in the server state.
        assertEquals(server.state().comments.get(0).commentAuthor, user.getText().toString());
    }

    @Test
    public void addsToACategoryThenRemovesTheFavourite() {
        server.logIn();
        // Any existing favourite of novel 304 is removed first, so the favourite button opens the
        // category sheet. When 304 is already a favourite, the same button removes it, as the
        // second half of this test shows.
        StubState.Favorite old = server.state().favorite("304");
        if (old != null) {
            server.state().favorites.remove(old);
        }
        NovelInfoActivity activity = open("304");
        RecyclerView list = openSheet(activity);
        StubState.Category category = server.state().categories.get(0);
        // Child count greater than size - 1 means at least one row per category has been laid out.
        waitFor(() -> laidOut(list).getChildCount() > server.state().categories.size() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The category is picked by matching the text of its row with the first category's
            // name.
            if (category.className.equals(((TextView) row.findViewById(R.id.tv_favorite_category)).getText().toString())) {
                row.performClick();
            }
        }
        waitFor(() -> server.state().favorite("304") != null);
        assertEquals(category.classId, server.state().favorite("304").classId);

        // The button is pressed again only once it is enabled, and that press removes the
        // favourite from the state.
        waitFor(() -> activity.findViewById(R.id.fl_favorite).isEnabled());
        activity.findViewById(R.id.fl_favorite).performClick();
        waitFor(() -> server.state().favorite("304") == null);
    }

    @Test
    public void createsACategory() {
        server.logIn();
        NovelInfoActivity activity = open("304");
        openSheet(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_add_favorite_category).performClick();
        // The add icon opens a DialogFragment tagged "dialog". Its view is created later, so the
        // test waits for both before it types the name.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("Later");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server.state().categories.stream().anyMatch(c -> "Later".equals(c.className)));
    }

    @Test
    public void rewardRankingListsTheStandInRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)
                .putExtra("com.lorleria.purebook.NOVEL_ID", "301");
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter must hold exactly the ranking rows for novel 301. This list has no footer
        // item.
        long rows = server.state().kingRankings.stream().filter(r -> r.novelId.equals("301")).count();
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }
}
