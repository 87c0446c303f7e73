/*
 * Covers the reader's entry from the catalog and offline reading of chapters saved by
 * NovelDownloadService for novel 301. The download test starts the service by hand, follows its
 * finished notification to the report screen, and checks the chapter repository's store. It then
 * points the network line at a port with no listener, so the reader must show the chapters from
 * the store. ReaderTest's open and waitForText helpers start the reader and wait for a page's
 * text.
 */
package com.lorleria.purebook.reader;

import static com.lorleria.purebook.reader.ReaderTest.open;
import static com.lorleria.purebook.reader.ReaderTest.waitForText;
import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.purebook.R;
import com.lorleria.purebook.catalog.NovelCatalogActivity;
import com.lorleria.purebook.catalog.NovelCatalogTarget;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.download.NovelDownloadReportActivity;
import com.lorleria.purebook.download.NovelDownloadService;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The catalog opening the reader, and downloading free chapters for offline reading. */
@RunWith(RobolectricTestRunner.class)
public class CatalogDownloadTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the chapters stored for novel 301 and waits until the callback has delivered them. An
     * error fails the test through an AssertionError thrown inside the callback.
     */
    private List<Chapter> storedChapters() {
        AtomicReference<List<Chapter>> result = new AtomicReference<>();
        AppInjector.getChapterRepository(app).getStoredChapters("301", new ListCallback<Chapter>() {
            @Override
            public void onSuccess(List<Chapter> chapters) {
                result.set(chapters);
            }

            @Override
            public void onError(ErrorType errorType) {
                throw new AssertionError(errorType);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Notifications without a content intent are passed over. The last one that has a content
     * intent is taken as the finished notification.
     */
    private Notification finishedNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AtomicReference<Notification> found = new AtomicReference<>();
        waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (n.contentIntent != null) {
                    found.set(n);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void catalogOpensReaderAtChosenChapter() {
        Intent intent = new Intent(app, NovelCatalogActivity.class).putExtra(
                "com.lorleria.purebook.NOVEL_CATALOG_TARGET", new NovelCatalogTarget("301", "星河旅人", -1, false));
        NovelCatalogActivity catalog = Robolectric.buildActivity(NovelCatalogActivity.class, intent).setup().get();
        RecyclerView list = catalog.findViewById(R.id.recycler_view);
        // The wait needs at least two rows, because the test taps both row 0 and row 1.
        waitFor(() -> list.getChildCount() >= 2);
        // A tap between a refresh of the list and its next layout pass has no row position and is ignored.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(catalog).getNextStartedActivity());
        // After the refresh, the test waits until row 1 has adapter position 1 again, which shows
        // that the list has been laid out anew.
        waitFor(() -> list.getChildAdapterPosition(list.getChildAt(1)) == 1);
        list.getChildAt(1).performClick();

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class,
                shadowOf(catalog).getNextStartedActivity()).setup().get();
        // The reader must open on page 1, the second chapter, the row that was tapped.
        waitFor(() -> ((ViewPager) reader.findViewById(R.id.vp_text)).getCurrentItem() == 1);
        waitForText(reader, 1, "第二章的正文。");
    }

    @Test
    public void downloadsFreeChaptersAndReadsThemOffline() throws Exception {
        // Chapter 1 is saved in advance with text of its own, so that later reads can tell the
        // stored copy from the server's.
        Chapter stored = new Chapter();
        stored.setNovelId("301");
        stored.setChapterNumber(1);
        stored.setTitle("第一章 启程");
        stored.setChapterUpdatedDate("2026-11-01 10:00:00");
        stored.setText("本地的第一章。");
        stored.setAuthorWords("");
        AppInjector.getChapterRepository(app).saveChapter(stored);

        NovelDownloadService.startDownload(app, "301", "星河旅人");
        // The service only runs when the test builds it from the intent that startDownload
        // requested.
        Robolectric.buildService(NovelDownloadService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);

        // The finished notification opens the report: only chapter 2 was fetched (1 is stored, 3-4 are priced).
        NovelDownloadReportActivity report = Robolectric.buildActivity(NovelDownloadReportActivity.class,
                shadowOf(finishedNotification().contentIntent).getSavedIntent()).setup().get();
        RecyclerView rows = report.findViewById(R.id.recycler_view);
        // The report shows two rows, with a total of 1 and 1 succeeded. The store then holds 2
        // chapters: the one saved above and chapter 2.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Total: 1", ((TextView) report.findViewById(R.id.tv_chapters_total)).getText().toString());
        assertEquals("Succeeded: 1", ((TextView) report.findViewById(R.id.tv_chapters_succeeded_count)).getText().toString());
        assertEquals(2, storedChapters().size());

        int closedPort;
        // Binding port 0 gets a free port from the system, and the socket is closed straight away,
        // so nothing listens on it when the reader tries the network.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_key_network_line), "127.0.0.1:" + closedPort).commit();
        ReaderActivity reader = open("301", "星河旅人", -1).get();
        // Both pages come from the store: chapter 1 with the text saved above, and chapter 2 as
        // downloaded.
        waitForText(reader, 0, "本地的第一章。");
        waitForText(reader, 1, "第二章的正文。");

        // The Library's "delete downloads" (LibraryPresenterImpl.deleteChapters) empties the store (one disk thread: in order).
        AppInjector.getChapterRepository(app).clearChapters("301");
        assertEquals(0, storedChapters().size());
    }
}
