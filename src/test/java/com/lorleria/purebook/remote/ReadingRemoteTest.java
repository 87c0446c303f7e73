/*
 * Drives the catalog, chapter, novel-info and king-ranking remote sources against the server that
 * StubServerRule starts, and checks the parsed results. The purchase tests log in through the rule
 * and change or read its shared StubState. They then fetch again to see what the buy did to
 * chapter access, the balance and catalog prices.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.Chapter;
import com.lorleria.purebook.data.KingRankings;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.remote.CatalogRemoteDataSource;
import com.lorleria.purebook.data.remote.ChapterRemoteDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadingRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built when JUnit constructs the test instance, before the rule's before() has stored the
     * server host.
     */
    private final CatalogRemoteDataSource catalogs = AppInjector.getCatalogRemoteDataSource(context);
    private final ChapterRemoteDataSource chapters = AppInjector.getChapterRemoteDataSource(context);

    /**
     * Requests a chapter of novel 301 and returns at once; the caller picks value() or error() to
     * wait for the kind of result it expects.
     */
    private Outcome<Chapter> chapter(int number) {
        Outcome<Chapter> outcome = new Outcome<>();
        chapters.getChapter("301", number, false, outcome.data());
        return outcome;
    }

    @Test
    public void catalogAndFreeChapterText() {
        Outcome<Catalog> catalog = new Outcome<>();
        catalogs.getCatalog("301", catalog.data());
        Catalog value = catalog.value();
        // Prices are checked by list position: position 1 is free at 0, and position 2 costs 30.
        assertEquals(4, value.getChaptersInfo().size());
        assertEquals(0, value.getChaptersInfo().get(1).getPrice());
        assertEquals(30, value.getChaptersInfo().get(2).getPrice());

        Chapter chapter = chapter(1).value();
        // The expected text keeps the CRLF break, so the chapter text must not be normalised to
        // plain newlines.
        assertEquals("第一章的正文。\r\n第二行。", chapter.getText());
        assertEquals("谢谢阅读", chapter.getAuthorWords());
        assertEquals("301", chapter.getNovelId());
    }

    @Test
    public void buyingAPricedChapterOpensItAndLowersTheBalance() {
        // Before any login the priced chapter 3 is refused, and the source reports ErrorType.DATA.
        assertEquals(ErrorType.DATA, chapter(3).error());
        server.logIn();
        Outcome<Boolean> bought = new Outcome<>();
        catalogs.buyChapters("301", Arrays.asList(3, 4), Outcome.action(bought));
        assertTrue(bought.value());
        // The balance is read straight from the server's shared state after chapters 3 and 4 were
        // bought.
        assertEquals(440, server.state().account.balance);
        assertEquals("第三章（VIP）的正文。", chapter(3).value().getText());

        Outcome<Catalog> catalog = new Outcome<>();
        catalogs.getCatalog("301", catalog.data());
        // A fresh catalog fetch shows position 3 at price 0 once the purchase went through.
        assertEquals(0, catalog.value().getChaptersInfo().get(3).getPrice());
    }

    @Test
    public void buyingBeyondTheBalanceIsABusinessError() {
        server.logIn();
        // Lowers the server balance to 10 so the buy below is expected to fail; the unchanged
        // balance afterwards shows nothing was charged.
        server.state().account.balance = 10;
        Outcome<Boolean> bought = new Outcome<>();
        catalogs.buyChapters("302", Arrays.asList(2), Outcome.action(bought));
        assertEquals(ErrorType.BUSINESS_0, bought.error());
        assertEquals(10, server.state().account.balance);
    }

    @Test
    public void novelInfoAndKingRankings() {
        Outcome<NovelInfo> info = new Outcome<>();
        AppInjector.getNovelInfoRemoteDataSource(context).getNovelInfo("301", info.data());
        NovelInfo novel = info.value();
        assertEquals("星河旅人", novel.getNovelName());
        assertEquals("青山", novel.getAuthorName());
        assertTrue(novel.getNovelIntro().contains("一个关于星河的故事"));

        Outcome<KingRankings.Data> rankings = new Outcome<>();
        AppInjector.getKingRankingRemoteDataSource(context).getKingRankings("301", rankings.data());
        KingRankings.Data data = rankings.value();
        assertEquals(2, data.getRankings().size());
        // The user's own ranking is compared as the string "2", so getRanking returns text.
        assertEquals("2", data.getMyRanking().getRanking());
    }
}
