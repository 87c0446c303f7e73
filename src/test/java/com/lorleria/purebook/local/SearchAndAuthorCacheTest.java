/*
 * Checks two pieces of local storage: the search history kept by the novel repository, and the
 * author column kept by the fallback author-column source. Both tests get their objects from
 * AppInjector for the Robolectric application, after setUp has called Result.goOffline. The Result
 * helpers wrap each callback-style call and hand back either the value or the error type, so the
 * assertions can read results directly.
 */
package com.lorleria.purebook.local;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.FallbackAuthorColumnSource;
import com.lorleria.purebook.data.repository.NovelRepository;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The search history, and the author column kept for reading offline. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndAuthorCacheTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Result.goOffline(app);
    }

    @Test
    public void searchHistorySavedListedCleared() throws Exception {
        NovelRepository repository = AppInjector.getNovelRepository(app);
        repository.saveSearchTrace("rain");
        // The pause gives "rain" an earlier save than the two saves that follow, so the
        // newest-first order asserted below does not depend on two saves sharing one moment.
        Thread.sleep(5);
        // A whitespace-only search is saved here but must not show up: the expected list below
        // holds only two entries.
        repository.saveSearchTrace("   ");
        repository.saveSearchTrace("snow");
        List<String> contents = Result.<SearchTrace>list(repository::getSearchTraces).value().stream()
                .map(SearchTrace::getContent).collect(Collectors.toList());
        // Newest first: "snow" was saved last, so it leads and "rain" follows, and the blank entry
        // is absent.
        assertEquals(Arrays.asList("snow", "rain"), contents);

        repository.clearSearchTraces();
        // Once the history is cleared, listing it reports ErrorType.DATA instead of handing back
        // an empty list.
        assertEquals(ErrorType.DATA, Result.<SearchTrace>list(repository::getSearchTraces).error());
    }

    @Test
    public void authorColumnReadBackAfterSaveAndUpdate() {
        FallbackAuthorColumnSource source = AppInjector.getAuthorColumnSource(app);
        source.saveAuthorColumn(column("First name"));
        // The save can finish after the call returns, so the test polls until a read for author
        // "201" stops reporting an error before it reads the value.
        Result.eventually(() -> Result.<AuthorColumn>data(c -> source.getAuthorColumn("201", c)).error() == null);
        AuthorColumn stored = Result.<AuthorColumn>data(c -> source.getAuthorColumn("201", c)).value();
        assertEquals("First name", stored.getAuthorName());
        assertEquals("301", stored.getWorks().get(0).getNovelId());

        source.saveAuthorColumn(column("Second name"));
        // Saving a second column for the same author id "201" must replace the first, so the test
        // polls until the new name comes back.
        Result.eventually(() -> "Second name".equals(
                Result.<AuthorColumn>data(c -> source.getAuthorColumn("201", c)).value().getAuthorName()));
        // Still one work after two saves of the same column, so the second save replaced the works
        // and did not append to them.
        assertEquals(1, Result.<AuthorColumn>data(c -> source.getAuthorColumn("201", c)).value().getWorks().size());
    }

    /**
     * Builds a column for author "201" with one work, novel "301". Only the author name changes
     * between calls.
     */
    private static AuthorColumn column(String name) {
        AuthorColumn.Works works = new AuthorColumn.Works();
        works.setNovelId("301");
        works.setAuthorId("201");
        works.setNovelName("Works");
        AuthorColumn column = new AuthorColumn();
        column.setAuthorId("201");
        column.setAuthorName(name);
        column.setWorks(Collections.singletonList(works));
        return column;
    }
}
