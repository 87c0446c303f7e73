package com.lorleria.purebook.universal;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.SearchCondition;

import java.util.List;

/**
 * Drives the search screen: keyword and condition searches, paged results, local matches and
 * saved search traces.
 */
public interface SearchPresenter extends BasePresenter {

    void searchWithConditions(String keyword, int sortOrder, List<SearchCondition> conditions, boolean afterSearch);

    void clearSearchHistory();

    void searchNovels(String keyword, String category, int sortOrder, boolean afterSearch);

    void searchLocal(String keyword);

    void loadSearchConditions();

    void loadSearchTraces();
}
