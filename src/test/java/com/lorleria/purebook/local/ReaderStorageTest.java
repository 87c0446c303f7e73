/*
 * Robolectric tests of the repositories the reader uses to keep data on the device: bookmarks,
 * reader settings and read traces. Before each test the network setting points at a closed port,
 * so every answer comes from local storage. Results are read through Result, which blocks until
 * the callback arrives. Result.eventually polls wherever a save gives no callback.
 */
package com.lorleria.purebook.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.BookmarkRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.FallbackNovelInfoSource;
import com.lorleria.purebook.data.repository.ReadTraceRepository;
import com.lorleria.purebook.data.repository.ReaderSettingsRepository;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;
import java.util.List;

/** What the reader keeps on the device: bookmarks, its settings and the read history. */
@RunWith(RobolectricTestRunner.class)
public class ReaderStorageTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With no reachable server, a repository that falls back to the network cannot answer from
        // it.
        Result.goOffline(app);
    }

    @Test
    public void bookmarksAutoAndManualByNovel() {
        BookmarkRepository repository = AppInjector.getBookmarkRepository(app);
        repository.saveBookmark(bookmark("1", false, 10));
        // Novel 1 gets two manual bookmarks (pages 10 and 20) and one automatic one (page 33).
        // Novel 2's bookmark must not be counted with them.
        repository.saveBookmark(bookmark("1", false, 20));
        repository.saveBookmark(bookmark("2", false, 5));
        repository.saveBookmark(bookmark("1", true, 33));

        // Only the manual bookmarks are listed, so the count is 2 and not 3.
        List<Bookmark> manual = Result.<Bookmark>list(c -> repository.getBookmarksByNovel("1", c)).value();
        assertEquals(2, manual.size());
        // getBookmark returns the automatic bookmark, so its page is 33.
        assertEquals(33, Result.<Bookmark>data(c -> repository.getBookmark("1", c)).value().getPagePosition());
        assertEquals(Bookmark.Type.SLIDE, Result.<Bookmark>data(c -> repository.findBookmark("1", 20, c)).value().getType());

        repository.deleteBookmark("1", 20);
        // A missing bookmark is reported as ErrorType.DATA and not as an empty success.
        assertEquals(ErrorType.DATA, Result.<Bookmark>data(c -> repository.findBookmark("1", 20, c)).error());
        assertEquals(1, Result.<Bookmark>list(c -> repository.getBookmarksByNovel("1", c)).value().size());
    }

    @Test
    public void readerSettingsSavedAndMerged() {
        ReaderSettingsRepository repository = AppInjector.getReaderSettingsRepository(app);
        // No settings have been saved yet, which is reported as a DATA error.
        assertEquals(ErrorType.DATA, Result.<ReaderSettings>data(repository::getSettings).error());

        ReaderSettings settings = new ReaderSettings();
        settings.setTextSize(20);
        settings.setDialect(ReaderSettings.Dialect.TRADITIONAL_TW);
        settings.setFont(new File("/fonts/a.ttf"));
        repository.saveSettings(settings);
        // saveSettings takes no callback, so the test polls until a read succeeds.
        Result.eventually(() -> Result.<ReaderSettings>data(repository::getSettings).error() == null);

        ReaderSettings spacing = new ReaderSettings();
        spacing.setLineSpacing(1.5f);
        // This save sets only the line spacing. The checks below show that fields it leaves unset
        // keep their stored values.
        repository.saveSettings(spacing);
        Result.eventually(() -> Result.<ReaderSettings>data(repository::getSettings).value().getLineSpacing() == 1.5f);
        ReaderSettings stored = Result.<ReaderSettings>data(repository::getSettings).value();
        assertEquals(20, stored.getTextSize(), 0);
        assertEquals(ReaderSettings.Dialect.TRADITIONAL_TW, stored.getDialect());
        assertEquals(new File("/fonts/a.ttf"), stored.getFont());
        // Font style was never set, so after the merge it is still null.
        assertNull(stored.getFontStyle());
    }

    @Test
    public void readTracesSavedListedDeleted() {
        // A trace is kept only for a novel whose cover some stored table knows.
        NovelInfo novelInfo = new NovelInfo();
        novelInfo.setNovelId("7");
        novelInfo.setNovelCover("cover-7");
        FallbackNovelInfoSource novelInfoSource = AppInjector.getNovelInfoSource(app);
        // The novel info gives trace 7 a known cover. Trace 8 has none.
        novelInfoSource.saveNovelInfo(novelInfo);
        Result.eventually(() -> Result.<NovelInfo>data(c -> novelInfoSource.getNovelInfo("7", c)).error() == null);

        ReadTraceRepository repository = AppInjector.getReadTraceRepository(app);
        repository.saveReadTrace(new ReadTrace("7", "Seven", null, new Date()));
        // Trace 8's novel is unknown to the stored tables, so it is dropped.
        repository.saveReadTrace(new ReadTrace("8", "Unknown", null, new Date()));
        Result.eventually(() -> Result.<ReadTrace>list(repository::getReadTraces).error() == null);
        List<ReadTrace> traces = Result.<ReadTrace>list(repository::getReadTraces).value();
        assertEquals(1, traces.size());
        // The cover comes from the stored novel info, even though the trace was saved with a null
        // cover.
        assertEquals("cover-7", traces.get(0).getNovelCover());

        repository.deleteReadTrace("7");
        // Once the last trace is deleted, the list read reports ErrorType.DATA.
        Result.eventually(() -> Result.<ReadTrace>list(repository::getReadTraces).error() == ErrorType.DATA);
    }

    private static Bookmark bookmark(String novelId, boolean auto, int page) {
        Bookmark bookmark = new Bookmark();
        bookmark.setNovelId(novelId);
        bookmark.setAuto(auto);
        bookmark.setPagePosition(page);
        bookmark.setChapterNumber(3);
        bookmark.setMarkDate(new Date());
        // Automatic bookmarks carry no type, and manual ones are SLIDE, which the findBookmark
        // assertion checks.
        bookmark.setType(auto ? null : Bookmark.Type.SLIDE);
        return bookmark;
    }
}
