/*
 * Declares the queries behind stored search history: listing traces, adding one and clearing all,
 * plus reading a user's favorites and a reader's authors.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.SearchTrace;

import java.util.List;

public abstract class SearchTraceDao {

    public abstract List<SearchTrace> getSearchTraces();

    public abstract void insertSearchTrace(SearchTrace searchTrace);

    public abstract void deleteAllSearchTraces();

    public abstract List<Favorite> getFavorites(String userId);

    public abstract List<Author> getAuthorsByReader(String readerId);
}
