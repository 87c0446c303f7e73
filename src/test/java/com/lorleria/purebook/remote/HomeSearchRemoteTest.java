/*
 * Reads home channels, search conditions, search results and the version file through their remote
 * data sources against StubServerRule, without a login. The tests check the shape of what comes
 * back, including the section types, the number of conditions and of results, and that a search
 * argument reaches the server as the parameter bq.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.data.remote.NovelSearchRemoteDataSource;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final NovelSearchRemoteDataSource search = AppInjector.getNovelSearchRemoteDataSource(context);

    /**
     * Turns each channel into "type:name:count" so that a whole section list can be compared as
     * one string.
     */
    private List<String> channelNames(String type) {
        Outcome<List<Channel>> channels = new Outcome<>();
        AppInjector.getChannelRemoteDataSource(context).getChannels(type, Outcome.list(channels));
        List<String> names = new ArrayList<>();
        for (Channel channel : channels.value()) {
            names.add(channel.getType() + ":" + channel.getChannelName() + ":" + channel.getNovelsInfo().size());
        }
        return names;
    }

    @Test
    public void homeChannelsOfEachSectionKind() {
        // One channel type yields three sections of different kinds with two novels each; another
        // yields a single section.
        assertEquals("[eightgod:编辑推荐:2, rankings:排行榜:2, img:新书速递:2]", channelNames("bhxs").toString());
        assertEquals("[taowen:纯爱佳作:1]", channelNames("noyq").toString());
    }

    @Test
    public void conditionsThenKeywordAndCategorySearches() {
        Outcome<List<SearchCondition>> conditions = new Outcome<>();
        search.getSearchConditions(Outcome.list(conditions));
        List<SearchCondition> list = conditions.value();
        // The server returns 24 conditions, and the one at index 20 has type 10.
        assertEquals(24, list.size());
        assertEquals("清水", list.get(0).getName());
        assertEquals(10, list.get(20).getType());

        Outcome<List<NovelInfo>> found = new Outcome<>();
        // Only the third argument, "2", is checked on the server side, where it arrives as the
        // parameter "bq".
        search.searchNovels("", 1, "2", "ors", "0", "0", "0", "0", "0", "0", "0", 0, 2, 0, Outcome.list(found));
        assertEquals("无名之地", found.value().get(0).getNovelName());
        // lastParams is keyed by request path, which gives the query parameters of the last
        // search.
        assertEquals("2", server.state().lastParams.get("search/getSearchForKeyWords").get("bq"));

        Outcome<List<NovelInfo>> byAuthor = new Outcome<>();
        search.getNovelsByCategory("Blue", 2, 1, 0, Outcome.list(byAuthor));
        assertEquals(2, byAuthor.value().size());
    }

    @Test
    public void versionFile() {
        // The server's version fields are set before the fetch, so the code read back comes from
        // this test.
        server.state().versionCode = 300;
        server.state().versionMessage = "new";
        Outcome<Version> version = new Outcome<>();
        AppInjector.getVersionRemoteDataSource(context).fetchVersion(version.data());
        assertEquals(300, version.value().getVersionCode());
    }
}
