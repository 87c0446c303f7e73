package com.lorleria.purebook.local;

import static org.junit.Assert.*;

import android.content.Context;

import com.lorleria.purebook.data.*;
import com.lorleria.purebook.data.repository.*;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchLocalTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void scratch() throws Exception {
        server.logIn();
        Context app = RuntimeEnvironment.getApplication();
        ChannelRepository channels = AppInjector.getChannelRepository(app);
        List<Channel> online = Result.<Channel>list(c -> channels.getChannels("bhxs", c)).value();
        System.out.println("online channels " + online.size());
        CatalogRepository catalogs = AppInjector.getCatalogRepository(app);
        Catalog catalog = Result.<Catalog>data(c -> catalogs.getCatalog("301", c)).value();
        System.out.println("catalog entries " + catalog.getChaptersInfo().size());
        ChapterRepository chapters = AppInjector.getChapterRepository(app);
        Chapter chapter = Result.<Chapter>data(c -> chapters.getChapter("301", 1, false, c)).value();
        System.out.println("chapter " + chapter.getTitle());
        CommentRepository comments = AppInjector.getCommentRepository(app);
        List<Comment> cs = Result.<Comment>list(c -> comments.getComments("301", 0, Comment.Type.LATEST, 20, 0, c)).value();
        System.out.println("comments " + cs.size());
        comments.reportComment("nick", "body");
        Pair<String, String> draft = Result.<Pair<String, String>>data(comments::getCaptcha).value();
        assertEquals("nick", draft.first);
        NovelRepository novels = AppInjector.getNovelRepository(app);
        Pair<List<Author>, List<Favorite>> matches = Result.<Pair<List<Author>, List<Favorite>>>data(c -> novels.getAuthorsAndFavorites("a", c)).value();
        System.out.println("matches " + matches.first.size() + " " + matches.second.size());

        Result.goOffline(app);
        Result.eventually(() -> Result.<Channel>list(c -> channels.getChannels("bhxs", c)).error() == null);
        List<Channel> offline = Result.<Channel>list(c -> channels.getChannels("bhxs", c)).value();
        System.out.println("offline channels " + offline.size() + " novels " + offline.get(0).getNovelsInfo().size());
        catalogs.markOutdated();
        Catalog stored = Result.<Catalog>data(c -> catalogs.getCatalog("301", c)).value();
        assertEquals(catalog.getChaptersInfo().size(), stored.getChaptersInfo().size());
        Result.eventually(() -> Result.<Chapter>data(c -> chapters.getChapter("301", 1, false, c)).error() == null);
        assertEquals(chapter.getText(), Result.<Chapter>data(c -> chapters.getChapter("301", 1, false, c)).value().getText());
        List<Comment> cached = Result.<Comment>list(c -> comments.getComments("301", 0, Comment.Type.LATEST, 20, 0, c)).value();
        System.out.println("cached comments " + cached.size());
        UserRepository users = AppInjector.getUserRepository(app);
        System.out.println("user error " + Result.<User>data(users::getUser).error());
    }
}
