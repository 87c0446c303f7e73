package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;

import java.util.List;

/**
 * Search screen view. The presenter calls these to switch between traces, results, progress,
 * load-more and error states, and to show conditions, authors and favorites.
 */
public interface SearchView2 extends BaseView<SearchPresenter> {

    void showTraces(List<SearchTrace> traces);

    void hideTraces();

    void hideResults();

    void showEmptyResult();

    void showResults(List<NovelInfo> novelInfos);

    void showLoadMoreProgress();

    void hideLoadMore();

    void showNetworkError();

    void showSearchFailed();

    void showLoadMoreFailed();

    void hideProgress();

    void hideEmptyState();

    void showSearchError();

    void initViews();

    void showAuthorsAndFavorites(List<Author> authors, List<Favorite> favorites);

    void showProgress();

    void showAppendResults(List<NovelInfo> novelInfos);

    void hideKeyboard();

    void showConditions(List<SearchCondition> conditions);
}
