/*
 * Exercises the account screens against the StubServerRule server after logging in through it:
 * deposit history, purchase history by month, the messages tab and updated favourites. The lists
 * are read through their RecyclerView adapters. Where a screen appends a load-more footer, rows()
 * subtracts it. Each test edits the server state before opening its activity, and it derives
 * expected counts from that same state, so seeded records are taken into account.
 */
package com.lorleria.purebook.mnc;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.mine.AccountDepositHistoryActivity;
import com.lorleria.purebook.mine.AccountPurchaseHistoryActivity;
import com.lorleria.purebook.mine.FavoriteUpdatesActivity;
import com.lorleria.purebook.mine.NotificationsActivity;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Deposit and purchase history, notifications and updated favourites against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Measured and laid out at 1000 by 100000 pixels so that row 0 has a view holder to click.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    /** Rows of a list wrapped by LoadMoreAdapterWrapper, without its footer. */
    private static int rows(Activity activity) {
        // For example, 20 records show as 21 adapter items, and this returns 20.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void depositHistoryPagesThroughTheRecordsAndAsksForLoginWithoutIt() {
        // The first activity is opened before any login, so it must start LoginActivity. peek
        // waits without consuming that intent, and getNextStartedActivity then takes it for the
        // check.
        AccountDepositHistoryActivity loggedOut = Robolectric.buildActivity(AccountDepositHistoryActivity.class).setup().get();
        waitFor(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        server.logIn();
        // 22 deposits give a full first page of 20 and a second page with the other 2.
        for (int i = 0; i < 22; i++) {
            StubState.Deposit d = new StubState.Deposit();
            d.datetime = "2026-09-01 10:00:00";
            d.payid = "X" + i;
            d.paytype = "card";
            d.money = 10;
            server.state().deposits.add(d);
        }
        AccountDepositHistoryActivity activity = Robolectric.buildActivity(AccountDepositHistoryActivity.class).setup().get();
        waitFor(() -> rows(activity) == 20);
        activity.getPresenter().loadNextPage();
        // The comparison uses the size of the state, so any seeded deposits are also expected once
        // the second page arrives.
        waitFor(() -> rows(activity) == server.state().deposits.size());
    }

    @Test
    public void purchaseHistoryPagesThroughTheMonthAndAMonthSwitchChangesTheList() {
        server.logIn();
        // All 21 purchases fall in the current month. payTime is in seconds, one second apart: i =
        // 0 is now, and i = 20 is twenty seconds earlier.
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 21; i++) {
            StubState.Purchase p = new StubState.Purchase();
            p.orderId = "Q" + i;
            p.novelId = "301";
            p.totalSpend = 5;
            p.payTime = now.getTimeInMillis() / 1000 - i;
            server.state().purchases.add(p);
        }
        // One more purchase, on novel 302, sits one month earlier. The month switch below must
        // show it.
        Calendar previous = (Calendar) now.clone();
        previous.add(Calendar.MONTH, -1);
        StubState.Purchase old = new StubState.Purchase();
        old.orderId = "OLD";
        old.novelId = "302";
        old.totalSpend = 7;
        old.payTime = previous.getTimeInMillis() / 1000;
        server.state().purchases.add(old);

        AccountPurchaseHistoryActivity activity = Robolectric.buildActivity(AccountPurchaseHistoryActivity.class).setup().get();
        waitFor(() -> rows(activity) == 20);
        activity.getPresenter().loadPurchases();
        // Only checks that, after the second load, at least all 21 added rows are listed.
        waitFor(() -> rows(activity) >= 21);

        activity.findViewById(R.id.iv_date_previous).performClick();
        // Purchases are grouped by a yyyyMM key. The expected count is every purchase in the state
        // whose pay time gives the same key as the previous month, so it includes OLD.
        java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US);
        long inPrevious = server.state().purchases.stream()
                .filter(p -> month.format(new java.util.Date(p.payTime * 1000)).equals(month.format(previous.getTime())))
                .count();
        waitFor(() -> rows(activity) == inPrevious);
        // Calendar.MONTH is 0-based and the screen shows the 1-based number. For example, a
        // previous month of March has MONTH 2 and shows "3".
        assertEquals(String.valueOf(previous.get(Calendar.MONTH) + 1),
                ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void theMessagesTabListsMessagesAndATapShowsItsText() {
        server.logIn();
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // The activity's first fragment is taken as the messages tab.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Only messages of type "private" are expected here. The adapter count is compared after
        // removing one footer item.
        long messages = server.state().messages.stream().filter(m -> m.type.equals("private")).count();
        waitFor(() -> list.getAdapter().getItemCount() - 1 == messages);

        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        String shown = message.getText().toString();
        // The shown text is passed as the failure message. It must contain the content of at least
        // one message in the state.
        assertTrue(shown, server.state().messages.stream().anyMatch(m -> shown.contains(m.content)));
    }

    @Test
    public void updatedFavouritesListsOnlyRecentOnes() {
        server.logIn();
        FavoriteUpdatesActivity activity = Robolectric.buildActivity(FavoriteUpdatesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A favourite counts as recent when its novel was updated seven or fewer days ago. This
        // list has no footer, so the adapter count must equal that number exactly.
        long recent = server.state().favorites.stream()
                .filter(f -> server.state().novel(f.novelId).updatedDaysAgo <= 7).count();
        waitFor(() -> list.getAdapter().getItemCount() == recent && list.getVisibility() == View.VISIBLE);
        laidOut(list);
        // Every laid-out row must name a novel that exists in the state and was updated within
        // seven days.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tv_novel_name)).getText().toString();
            assertTrue(name, server.state().novels.stream()
                    .anyMatch(n -> n.novelName.equals(name) && n.updatedDaysAgo <= 7));
        }
    }
}
