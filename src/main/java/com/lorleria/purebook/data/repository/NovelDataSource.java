/*
 * Contract for novel lookups: authors and favorites for a novel as one Pair, paged search with
 * many filter strings, search conditions, search history (clear, list, save), and novels by
 * category. Reads answer through callbacks; clearing and saving history report nothing.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.util.Pair;

import java.util.List;

public interface NovelDataSource {
  void getAuthorsAndFavorites(
          String novelId, DataCallback<Pair<List<Author>, List<Favorite>>> callback);

  void searchNovels(
          String keyword,
          int page,
          String category,
          String subCategory,
          String publication,
          String length,
          String lastUpdate,
          String priceFilter,
          String order,
          String status,
          String freeLimit,
          int currentPage,
          int pageLimit,
          int type,
          ListCallback<NovelInfo> callback);

  void getSearchConditions(ListCallback<SearchCondition> callback);

  void clearSearchTraces();

  void getSearchTraces(ListCallback<SearchTrace> callback);

  void saveSearchTrace(String keyword);

  /**
   * Arguments go by position: type, page, category, period.
   */
  void getNovelsByCategory(
          String type, int page, int category, int period, ListCallback<NovelInfo> callback);
}
