/*
 * Checks the record and message remote sources against the StubServerRule server. It covers
 * deposit and purchase records with paging and month filtering, the error when credentials are
 * stale, and system notifications with their details and the user's own comments. Every test
 * except the stale-credentials one logs in through the rule first.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.DepositTrace;
import com.lorleria.purebook.data.MessageNotification;
import com.lorleria.purebook.data.MessageNotificationDetails;
import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.data.remote.MessageRemoteDataSource;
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

@RunWith(RobolectricTestRunner.class)
public class RecordsMessagesRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asks for one month's purchase records of a fixed year, with the arguments 20 and 0, and
     * returns the Outcome without waiting.
     */
    private Outcome<List<PurchaseTrace>> purchases(int month) {
        Outcome<List<PurchaseTrace>> outcome = new Outcome<>();
        AppInjector.getPurchaseTraceRemoteDataSource(context).getPurchaseTraces(2026, month, 20, 0,
                Outcome.list(outcome));
        return outcome;
    }

    @Test
    public void depositAndPurchaseRecordsPageByMonth() {
        server.logIn();
        Outcome<List<DepositTrace>> deposits = new Outcome<>();
        // With the arguments 2 and 0 the deposit list holds exactly two entries, and the first is
        // D1003.
        AppInjector.getDepositTraceRemoteDataSource(context).loadDepositTraces(2, 0, Outcome.list(deposits));
        assertEquals("D1003", deposits.value().get(0).getDepositId());
        assertEquals(2, deposits.value().size());

        Outcome<List<DepositTrace>> past = new Outcome<>();
        // The arguments 20 and 3 yield an empty list, not an error.
        AppInjector.getDepositTraceRemoteDataSource(context).loadDepositTraces(20, 3, Outcome.list(past));
        assertEquals(0, past.value().size());

        PurchaseTrace november = purchases(11).value().get(0);
        assertEquals("Quiet Harbour", november.getNovelName());
        // The purchase date is compared as epoch milliseconds, so any change in how the date text
        // or its time zone is parsed fails here.
        assertEquals(1795167000000L, november.getPurchaseDate().getTime());
        assertEquals("P901", purchases(10).value().get(0).getPurchaseId());
        // Month 9 has no records and returns an empty list rather than an error.
        assertEquals(0, purchases(9).value().size());
    }

    @Test
    public void recordsNeedALogin() {
        // Stores credentials the server does not know instead of calling logIn, so the purchase
        // request is expected to come back as ErrorType.AUTHENTICATION.
        AppInjector.getAuthManager(context).saveCredentials("stale", "JJEVER=old; sid=old;");
        assertEquals(ErrorType.AUTHENTICATION, purchases(11).error());
    }

    @Test
    public void messagesTheirDetailsAndTheUsersComments() {
        server.logIn();
        MessageRemoteDataSource source = AppInjector.getMessageRemoteDataSource(context);
        Outcome<List<MessageNotification>> messages = new Outcome<>();
        source.getSystemNotifications(20, 0, Outcome.list(messages));
        assertEquals(2, messages.value().size());
        assertEquals("欢迎", messages.value().get(0).getSubject());

        Outcome<MessageNotificationDetails> details = new Outcome<>();
        source.getNotificationDetails("7002", details.data());
        assertEquals("你收藏的小说更新了。", details.value().getBody());
        // The release date comes back as the raw text, not as a parsed date.
        assertEquals("2026-11-02 09:00:00", details.value().getReleaseDate());

        Outcome<MessageNotificationDetails> byId = new Outcome<>();
        // The lookup by id is a separate call from getNotificationDetails, and only its subject is
        // checked.
        source.getNotificationDetailsById("7003", byId.data());
        assertEquals("青山", byId.value().getSubject());

        Outcome<List<Comment>> mine = new Outcome<>();
        source.getComments(20, 0, Outcome.list(mine));
        assertEquals("5002", mine.value().get(0).getCommentId());
    }
}
