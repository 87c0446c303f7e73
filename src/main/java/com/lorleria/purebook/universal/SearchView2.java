package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;

import java.util.List;

/**
 * Search screen view. The presenter calls these to switch between selections, traces, local
 * matches, results, progress and the loading footer, and to show the conditions.
 */
public interface SearchView2 extends BaseView<SearchPresenter> {

    void initViews();

    void showSearchTraces(List<SearchTrace> traces);

    void hideSearchTraces();

    void showSelections();

    void hideSelections();

    void showSearchConditions(List<SearchCondition> conditions);

    void showAdvancedSwitch();

    void hideAdvancedSwitch();

    void showLocalResults(List<Author> authors, List<Favorite> favorites);

    void hideLocalResults();

    void showNovels(List<NovelInfo> novels);

    void showMoreNovels(List<NovelInfo> novels);

    void hideNovels();

    void showProgress();

    void hideProgress();

    void hideLoadingFooter();

    void showNoResult();

    void showNoMoreResult();

    void showSearchFailed();
}
