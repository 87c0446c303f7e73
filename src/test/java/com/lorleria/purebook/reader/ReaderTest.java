/*
 * Drives ReaderActivity under Robolectric against the server run by StubServerRule. The tests
 * check page text, page turns, the saved reading position, bookmarks reaching the catalog, reader
 * settings reaching pages and storage, and chapter purchases. Static helpers open the activity
 * with a ReaderTarget extra and find pages in the ViewPager by their position tag. They poll with
 * waitFor until asynchronous loads settle, so each assertion comes after a wait rather than after
 * a single looper idle. Activities started by the reader are taken from the shadow's intent queue
 * and built by hand, because Robolectric only records startActivity calls.
 */
package com.lorleria.purebook.reader;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.purebook.R;
import com.lorleria.purebook.catalog.BookmarkFragment;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Reading a novel from the stand-in server: pages, turns, position, bookmarks, settings, purchases. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule
     * instance.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * setup() runs create, start, resume and visible before returning. Tests pass -1 when they
     * name no chapter; the reader then shows position 0 on a first open and the saved position on
     * a reopen. Otherwise the pager position is the chapter minus one, so chapter 3 appears at
     * position 2.
     */
    public static ActivityController<ReaderActivity> open(String novelId, String name, int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("com.lorleria.purebook.READER_TARGET", new ReaderTarget(novelId, name, chapter));
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup();
    }

    static ViewPager pager(ReaderActivity activity) {
        return activity.findViewById(R.id.vp_text);
    }

    /**
     * Pages carry their pager position as a tag, so this returns null until the pager has built
     * that page.
     */
    static View page(ReaderActivity activity, int position) {
        return pager(activity).findViewWithTag(position);
    }

    /**
     * Unlike pageText this has no null guard, so callers use it only once the page exists.
     */
    static TextView pageTextView(ReaderActivity activity, int position) {
        return page(activity, position).findViewById(R.id.tv_text);
    }

    /** The text shown on the page at this pager position ("" while it is not laid out). */
    public static String pageText(ReaderActivity activity, int position) {
        View page = page(activity, position);
        return page == null ? "" : ((TextView) page.findViewById(R.id.tv_text)).getText().toString();
    }

    /**
     * pageText returns "" for a page that does not exist yet, so this also waits for the page to
     * be built.
     */
    public static void waitForText(ReaderActivity activity, int position, String text) {
        waitFor(() -> pageText(activity, position).contains(text));
    }

    /**
     * Reads the settings back through the repository's callback. On an error it stores default
     * ReaderSettings so that the wait still ends.
     */
    static ReaderSettings savedSettings() {
        AtomicReference<ReaderSettings> result = new AtomicReference<>();
        AppInjector.getReaderSettingsRepository(RuntimeEnvironment.getApplication())
                .getSettings(new DataCallback<ReaderSettings>() {
                    @Override
                    public void onSuccess(ReaderSettings settings) {
                        result.set(settings);
                    }

                    @Override
                    public void onError(ErrorType errorType) {
                        result.set(new ReaderSettings());
                    }
                });
        // The callback may arrive on another thread, so the result is polled through an
        // AtomicReference instead of being read at once.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** A finger drag on a seek bar from its left end to the given share of its width. */
    static void drag(View bar, float fraction) {
        // All three events share downTime t, with the move 10 ms and the lift 20 ms after the
        // press.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getWidth() * fraction;
        // The press at x = 0 puts the thumb at the left end. With fraction 1f on a 300 px bar, the
        // move and lift land at x = 300, the right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the listener work that the touch events posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the first chapter's text so the settings panel acts on a laid-out page 0.
     */
    static ReaderActivity openWithSettingsPanel() {
        ReaderActivity activity = open("301", "星河旅人", -1).get();
        waitForText(activity, 0, "第一章的正文。");
        activity.findViewById(R.id.iv_settings).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Searches only the activity's top-level fragments, not child fragment managers, and fails the
     * test when no fragment of the type is found.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next intent
     * that was started.
     */
    static Intent nextStarted(FragmentActivity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void readsChaptersAndReopensAtSavedPosition() {
        ActivityController<ReaderActivity> controller = open("301", "星河旅人", -1);
        ReaderActivity activity = controller.get();
        waitForText(activity, 0, "第一章的正文。");
        assertTrue(pageText(activity, 0).contains("第二行"));

        // Position 1 holds chapter 2, which becomes the position the reopened reader must return
        // to.
        pager(activity).setCurrentItem(1);
        waitForText(activity, 1, "第二章的正文。");
        // The first reader goes through the full teardown before the second open, so the reopen
        // sees what it left behind.
        controller.pause().stop().destroy();

        ReaderActivity reopened = open("301", "星河旅人", -1).get();
        // The target names no chapter, so the reader has to move to position 1 on its own.
        waitFor(() -> pager(reopened).getCurrentItem() == 1);
        waitForText(reopened, 1, "第二章的正文。");
        assertEquals("星河旅人", reopened.getToolbar().getTitle().toString());
        // a stored catalog loads without the loading prompt
        assertFalse(reopened.findViewById(R.id.tv_initialization_prompt).isShown());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void aTapTurnsAPageShorterThanTheScreenToTheNextChapter() {
        ReaderActivity activity = open("301", "星河旅人", -1).get();
        waitForText(activity, 0, "第一章的正文。");
        activity.onRightRegionClick();
        waitFor(() -> pager(activity).getCurrentItem() == 1);
    }

    @Test
    public void bookmarkShowsInCatalogBookmarks() {
        // Chapter 2 opens at pager position 1.
        ReaderActivity activity = open("301", "星河旅人", 2).get();
        waitForText(activity, 1, "第二章的正文。");
        activity.findViewById(R.id.iv_bookmark).performClick();
        activity.findViewById(R.id.iv_catalog).performClick();

        // The catalog intent is only recorded by Robolectric, so the catalog activity is built
        // from it here.
        NovelCatalogActivity catalog = Robolectric.buildActivity(NovelCatalogActivity.class,
                nextStarted(activity)).setup().get();
        RecyclerView list = fragment(catalog, BookmarkFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // The bookmark row joins the chapter number and the chapter title.
        assertEquals("2 第二章 相遇", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bookmark)).getText().toString());
    }

    @Test
    public void textSizeAndSpacingReachPagesAndPersist() {
        ReaderActivity activity = openWithSettingsPanel();
        // Expected page values are multiples of these bases: at the right end of each slider, 1.4
        // times the text size and 2.0 times the line spacing.
        float baseSize = activity.getResources().getDimension(R.dimen.reader_text_base_size);
        float baseLine = activity.getResources().getDimension(R.dimen.reader_text_base_line_spacing);

        // each save runs on a pooled worker and the reader shows a change before it is stored,
        // so the test waits for each save, as a user's second drag comes well after the first
        drag(activity.findViewById(R.id.seek_bar_font_size), 1f);
        waitFor(() -> Math.abs(savedSettings().getTextSize() - 1.4f) < 0.001f);
        drag(activity.findViewById(R.id.seek_bar_line_spacing), 1f);

        // The 0.5 px tolerance absorbs rounding in the dimension arithmetic.
        waitFor(() -> Math.abs(pageTextView(activity, 0).getTextSize() - 1.4f * baseSize) < 0.5f);
        assertEquals(2.0f * baseLine, pageTextView(activity, 0).getLineSpacingExtra(), 0.5f);
        waitFor(() -> Math.abs(savedSettings().getLineSpacing() - 2.0f) < 0.001f);
        assertEquals(1.4f, savedSettings().getTextSize(), 0.001f);
    }

    @Test
    public void traditionalDialectConvertsText() {
        ReaderActivity activity = openWithSettingsPanel();
        // Picking the traditional dialect re-renders page 0, and the wait is for a word in its
        // converted form.
        activity.findViewById(R.id.tv_dialect_tradition).performClick();
        waitForText(activity, 0, "啓程");
        waitFor(() -> savedSettings().getDialect() == ReaderSettings.Dialect.TRADITIONAL);
    }

    @Test
    public void customThemeColourApplies() {
        ReaderActivity activity = openWithSettingsPanel();
        // The custom theme opens ThemeEditorDialog in BasicSettingsFragment's child manager under
        // the tag "themeEditor", so the top-level fragment helper cannot find it.
        activity.findViewById(R.id.tv_theme_custom).performClick();
        ShadowLooper.idleMainLooper();
        ThemeEditorDialog editor = (ThemeEditorDialog) fragment(activity, BasicSettingsFragment.class)
                .getChildFragmentManager().findFragmentByTag("themeEditor");
        RecyclerView palette = editor.getView().findViewById(R.id.recycler_view);
        // Picks the sixth palette entry; the colour expected from it is the value in dark.
        palette.getChildAt(5).performClick();
        editor.getView().findViewById(R.id.tv_apply).performClick();
        ShadowLooper.idleMainLooper();

        int dark = 0xFF1E1E1E;
        // The new background is a TransitionDrawable, and its target colour is in layer 1, so the
        // check reads that layer rather than the colour currently shown.
        waitFor(() -> pageTextView(activity, 0).getBackground() instanceof TransitionDrawable
                && ((ColorDrawable) ((TransitionDrawable) pageTextView(activity, 0).getBackground()).getDrawable(1)).getColor() == dark);
        waitFor(() -> {
            String saved = savedSettings().getBackgroundColor();
            // The colour is stored as a string, so null and empty values are ruled out before
            // Color.parseColor reads it.
            return saved != null && !saved.isEmpty() && Color.parseColor(saved) == dark;
        });
    }

    @Test
    public void buysPricedChapter() {
        // Logging in first makes the action button buy the chapter instead of asking for a login.
        server.logIn();
        ReaderActivity activity = open("301", "星河旅人", 3).get();
        // Chapter 3 sits at position 2. Its page shows the action button once the reader knows the
        // chapter is priced.
        waitFor(() -> page(activity, 2) != null && page(activity, 2).findViewById(R.id.btn_action).isShown());
        page(activity, 2).findViewById(R.id.btn_action).performClick();

        waitForText(activity, 2, "第三章（VIP）的正文。");
        // The balance that the account test reads after logIn is 500, so this purchase takes 30.
        assertEquals(470, server.state().account.balance);
    }

    @Test
    public void purchaseErrorsAskForLoginOrReportBalance() {
        ReaderActivity activity = open("301", "星河旅人", 3).get();
        waitFor(() -> page(activity, 2) != null && page(activity, 2).findViewById(R.id.btn_action).isShown());
        page(activity, 2).findViewById(R.id.btn_action).performClick();
        // Without a login the action button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        server.logIn();
        server.state().account.balance = 10;
        // After the server login and the balance cut to 10, the test waits for the button to be
        // enabled again before tapping it.
        waitFor(() -> page(activity, 2).findViewById(R.id.btn_action).isEnabled());
        page(activity, 2).findViewById(R.id.btn_action).performClick();
        waitFor(() -> activity.getString(R.string.reader_insufficient_balance).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.state().account.balance);
        // A failed purchase leaves both the balance and the locked page text unchanged.
        assertFalse(pageText(activity, 2).contains("正文"));
    }

    @Test
    public void batchPurchaseUnlocksChapters() {
        server.logIn();
        ReaderActivity activity = open("301", "星河旅人", 3).get();
        waitFor(() -> page(activity, 2) != null && page(activity, 2).findViewById(R.id.btn_action).isShown());
        // A long press, unlike a tap, starts BatchPurchaseActivity.
        page(activity, 2).findViewById(R.id.btn_action).performLongClick();

        BatchPurchaseActivity batch = Robolectric.buildActivity(BatchPurchaseActivity.class,
                nextStarted(activity)).setup().get();
        RecyclerView list = batch.findViewById(R.id.recycler_view);
        // Two priced chapters are offered, and select_all marks both of them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(batch).clickMenuItem(R.id.select_all);
        batch.findViewById(R.id.fl_purchase).performClick();

        waitFor(batch::isFinishing);
        // The balance drops from 500 to 440, so the batch takes 60 for the two chapters.
        assertEquals(440, server.state().account.balance);
        waitForText(activity, 2, "第三章（VIP）的正文。");
    }
}
