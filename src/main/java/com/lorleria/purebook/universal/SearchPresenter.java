package com.lorleria.purebook.universal;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.SearchCondition;

import java.util.List;

/**
 * Drives the search screen: keyword and condition searches, paged results, and saved search
 * traces.
 */
public interface SearchPresenter extends BasePresenter {

    void searchWithConditions(String sign, int page, List<SearchCondition> conditions, boolean loadMore);

    void clearTraces();

    void deleteTrace(String trace);

    void search(String keyword, final String type, final int page, final boolean loadMore);

    void loadConditions();

    void loadTraces();
}
