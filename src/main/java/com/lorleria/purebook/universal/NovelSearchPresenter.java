/*
 * Runs paged novel searches and shows local author and favorite matches. searchNovels and
 * searchWithConditions share one request path: both check loading and noMoreData, reset
 * currentPage to 1 for a new search, send the page request and save the keyword as a search trace.
 * The callback from createNovelCallback reads and advances currentPage and sets noMoreData when a
 * page comes back short, which stops later page loads. The trace, condition and local lookups only
 * toggle parts of the view, and onDestroy replaces the view with an empty one.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.EntityHelper;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.NovelRepository;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.Pair;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NovelSearchPresenter implements SearchPresenter {

    private NovelRepository repository;
    private SearchView2 view;
    /**
     * Next page to request; while it is 1, a successful response replaces the list instead of
     * appending to it.
     */
    private int currentPage = 1;
    /**
     * Set once a page returns fewer than 20 items; it blocks further page loads but not a new
     * search, whose first-page response clears it again.
     */
    private boolean noMoreData = false;

    /**
     * True while a request is in flight; both search methods return early while it is set, and
     * both callback outcomes clear it.
     */
    private boolean loading = false;

    public NovelSearchPresenter(SearchView2 view, NovelRepository repository) {
        this.view = Preconditions.checkNotNull(view);
        this.repository = Preconditions.checkNotNull(repository);
        this.view.setPresenter(this);
    }

    /**
     * An empty list becomes "0"; otherwise EntityHelper.concatNumber joins the ids.
     */
    private String concatIds(List<Integer> ids) {
        if (ids.isEmpty()) {
            return "0";
        }
        return EntityHelper.concatNumber(ids.toArray(new Integer[0]));
    }

    /**
     * afterSearch tells onError whether to reset the list for a failed new search; onSuccess
     * instead decides by currentPage.
     */
    private ListCallback<NovelInfo> createNovelCallback(final boolean afterSearch) {
        return new ListCallback<NovelInfo>() {
            @Override
            public void onError(ErrorType errorType) {
                view.hideProgress();
                loading = false;
                if (afterSearch) {
                    view.hideNovels();
                    // Replaces the list with a single null item, the same leading entry a
                    // successful first page gets.
                    view.showNovels(new ArrayList<>(Collections.singletonList((NovelInfo) null)));
                }
                view.showSearchFailed();
            }

            @Override
            public void onSuccess(List<NovelInfo> data) {
                view.hideProgress();
                loading = false;
                // First page: a null heads the list, and a trailing empty NovelInfo is added only
                // when 20 results came back (size 21 after the insert). For example, 20 results
                // become 22 items with currentPage set to 2, while 7 results become 8 items with
                // noMoreData set.
                if (currentPage == 1) {
                    noMoreData = false;
                    view.hideNovels();
                    if (!data.isEmpty()) {
                        // Inserts into the list the repository handed over, so that list must be
                        // modifiable.
                        data.add(0, null);
                        formatNovelTags(data);
                        // a full page (20 items plus the leading null) gets a trailing placeholder item
                        if (data.size() == 21) {
                            data.add(new NovelInfo());
                        } else {
                            noMoreData = true;
                        }
                        currentPage++;
                        view.showNovels(data);
                    } else {
                        view.showNoResult();
                    }
                } else {
                    // Later pages: the page number advances even for a short page, and any count
                    // other than 20 ends paging and swaps the loading footer for the end message.
                    currentPage++;
                    view.showMoreNovels(formatNovelTags(data));
                    if (data.size() != 20) {
                        noMoreData = true;
                        view.hideLoadingFooter();
                        view.showNoMoreResult();
                    }
                }
            }
        };
    }

    /**
     * Rewrites each non-null novel's tags in place as the category and tags joined by hyphens.
     * Example: category "Fantasy" and tags " magic  school " trim and split into "magic", "",
     * "school"; the empty piece is skipped, giving "Fantasy-magic-school-", and the last hyphen is
     * dropped. The hyphen is dropped only when at least one tag was appended.
     */
    private List<NovelInfo> formatNovelTags(List<NovelInfo> novels) {
        for (NovelInfo novel : novels) {
            if (novel == null) {
                continue;
            }
            StringBuilder tagsBuilder = new StringBuilder();
            if (!StringUtils.normalize(novel.getNovelCategory()).isEmpty()) {
                tagsBuilder.append(novel.getNovelCategory());
                tagsBuilder.append("-");
            }
            boolean tagsExist = false;
            if (novel.getNovelTags() != null) {
                String[] tags = novel.getNovelTags().trim().split(" ");
                for (String tag : tags) {
                    if (tag.isEmpty()) {
                        continue;
                    }
                    tagsExist = true;
                    tagsBuilder.append(tag);
                    tagsBuilder.append("-");
                }
            }
            if (tagsExist) {
                tagsBuilder.deleteCharAt(tagsBuilder.length() - 1);
            }
            novel.setNovelTags(tagsBuilder.toString());
        }
        return novels;
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void loadSearchTraces() {
        repository.getSearchTraces(new ListCallback<SearchTrace>() {
            @Override
            public void onError(ErrorType errorType) {
                view.hideSearchTraces();
            }

            @Override
            public void onSuccess(List<SearchTrace> data) {
                view.showSearchTraces(data);
            }
        });
    }

    @Override
    public void loadSearchConditions() {
        repository.getSearchConditions(new ListCallback<SearchCondition>() {
            @Override
            public void onError(ErrorType errorType) {
                view.hideAdvancedSwitch();
            }

            @Override
            public void onSuccess(List<SearchCondition> data) {
                view.showAdvancedSwitch();
                view.showSearchConditions(data);
            }
        });
    }

    @Override
    public void searchNovels(String keyword, String category, int sortOrder, final boolean afterSearch) {
        // Ignores calls while a request is pending, and ignores page loads (afterSearch false)
        // once the last page has been reached.
        if (loading) {
            return;
        }
        if (!afterSearch && noMoreData) {
            return;
        }
        view.hideSelections();
        view.hideProgress();
        if (afterSearch) {
            view.hideLocalResults();
            view.showProgress();
        }
        // A new search restarts at page 1; a page load reuses currentPage, which the previous
        // success already advanced.
        currentPage = afterSearch ? 1 : currentPage;
        loading = true;
        // category must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. The keyword is saved as a trace on page loads as well
        // as on new searches.
        repository.getNovelsByCategory(keyword, Integer.parseInt(category), currentPage, sortOrder, createNovelCallback(afterSearch));
        repository.saveSearchTrace(keyword);
    }

    @Override
    public void searchWithConditions(String keyword, int sortOrder, List<SearchCondition> conditions, final boolean afterSearch) {
        if (loading) {
            return;
        }
        if (!afterSearch && noMoreData) {
            return;
        }
        view.hideSelections();
        view.hideProgress();
        if (afterSearch) {
            view.hideLocalResults();
            view.showProgress();
        }
        currentPage = afterSearch ? 1 : currentPage;
        loading = true;
        List<Integer> mainThemes = new ArrayList<>();
        List<Integer> contents = new ArrayList<>();
        List<Integer> keyThemes = new ArrayList<>();
        List<Integer> themes = new ArrayList<>();
        List<Integer> plots = new ArrayList<>();
        List<Integer> characters = new ArrayList<>();
        List<Integer> sources = new ArrayList<>();
        List<Integer> levels = new ArrayList<>();
        String programming = null;
        int gender = 0;
        int keywordType = 0;
        // Only checked conditions count. List types collect several values; types 2, 9 and 11 hold
        // one value, so the last checked condition of each wins, and unknown types are ignored.
        // Every value except type 9 goes through Integer.parseInt.
        for (SearchCondition condition : conditions) {
            if (!condition.isChecked()) {
                continue;
            }
            switch (condition.getType()) {
                case 1:
                    contents.add(Integer.parseInt(condition.getValue()));
                    break;
                case 2:
                    gender = Integer.parseInt(condition.getValue());
                    break;
                case 3:
                    themes.add(Integer.parseInt(condition.getValue()));
                    break;
                case 4:
                    characters.add(Integer.parseInt(condition.getValue()));
                    break;
                case 5:
                    sources.add(Integer.parseInt(condition.getValue()));
                    break;
                case 6:
                    plots.add(Integer.parseInt(condition.getValue()));
                    break;
                case 7:
                    levels.add(Integer.parseInt(condition.getValue()));
                    break;
                case 8:
                    keyThemes.add(Integer.parseInt(condition.getValue()));
                    break;
                case 9:
                    programming = condition.getValue();
                    break;
                case 10:
                    mainThemes.add(Integer.parseInt(condition.getValue()));
                    break;
                case 11:
                    keywordType = Integer.parseInt(condition.getValue());
                    break;
            }
        }
        // The programming value is sent only when at least one type 10 condition is checked.
        if (mainThemes.isEmpty()) {
            programming = null;
        }
        repository.searchNovels(keyword, currentPage,
                concatIds(mainThemes), programming, concatIds(contents),
                concatIds(themes), concatIds(characters), concatIds(sources),
                concatIds(plots), concatIds(levels), concatIds(keyThemes),
                gender, keywordType, sortOrder, createNovelCallback(afterSearch));
        repository.saveSearchTrace(keyword);
    }

    @Override
    public void searchLocal(String keyword) {
        // keyword must be non-null; because of the trim, whitespace-only input counts as empty and
        // brings back the selection view.
        String normalizedKeyword = keyword.trim();
        if (normalizedKeyword.isEmpty()) {
            view.hideProgress();
            view.hideLocalResults();
            view.hideNovels();
            view.showSelections();
            return;
        }

        view.hideSelections();
        view.hideProgress();
        view.hideLocalResults();

        repository.getAuthorsAndFavorites(normalizedKeyword, new DataCallback<Pair<List<Author>, List<Favorite>>>() {
            @Override
            public void onError(ErrorType errorType) {
                throw new UnreachableCodeException();
            }

            @Override
            public void onSuccess(Pair<List<Author>, List<Favorite>> data) {
                view.showLocalResults(data.first, data.second);
            }
        });
    }

    @Override
    public void clearSearchHistory() {
        // Hides the trace list right after asking the repository to clear the stored traces.
        repository.clearSearchTraces();
        view.hideSearchTraces();
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptySearchView2();
    }
}
