package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.lorleria.purebook.util.CollectionUtils.deepCloneList;
import static com.lorleria.purebook.util.StringUtils.normalize;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Search conditions are kept in memory after the first non-empty load; all other calls go straight
 * to a data source. getInstance's first source (the server) answers the searches and conditions,
 * the second (this device) keeps the search history and the local matches.
 */
public class NovelRepository implements NovelDataSource {

  private static NovelRepository instance;

  private NovelDataSource localDataSource;
  private NovelDataSource remoteDataSource;
  /**
   * Filled only by a successful remote load; nothing in this class empties it.
   */
  private List<SearchCondition> searchConditions;

  private NovelRepository(NovelDataSource remote, NovelDataSource local) {
    remoteDataSource = checkNotNull(remote);
    localDataSource = checkNotNull(local);
    searchConditions = new ArrayList<>();
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static NovelRepository getInstance(NovelDataSource remote, NovelDataSource local) {
    if (instance == null || instance.remoteDataSource != remote || instance.localDataSource != local) {
      instance = new NovelRepository(remote, local);
    }

    return instance;
  }

  @Override
  public void getAuthorsAndFavorites(
          String novelId, DataCallback<Pair<List<Author>, List<Favorite>>> callback) {
    localDataSource.getAuthorsAndFavorites(novelId, callback);
  }

  @Override
  public void searchNovels(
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
          ListCallback<NovelInfo> callback) {
    // Search goes only to the first source.
    remoteDataSource.searchNovels(
            keyword,
            page,
            category,
            subCategory,
            publication,
            length,
            lastUpdate,
            priceFilter,
            order,
            status,
            freeLimit,
            currentPage,
            pageLimit,
            type,
            callback);
  }

  @Override
  public void getSearchConditions(final ListCallback<SearchCondition> callback) {
    // An empty cache counts as not loaded, so an empty result is fetched again on every call.
    if (searchConditions.size() != 0) {
      callback.onSuccess(deepCloneList(searchConditions));
      return;
    }

    remoteDataSource.getSearchConditions(new ListCallback<SearchCondition>() {
      @Override
      public void onSuccess(List<SearchCondition> searchConditions) {
        // The caller gets a copy, while the cache keeps the loaded items themselves.
        callback.onSuccess(deepCloneList(searchConditions));
        if (NovelRepository.this.searchConditions.isEmpty()) {
          NovelRepository.this.searchConditions.addAll(searchConditions);
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        callback.onError(errorType);
      }
    });
  }

  @Override
  public void clearSearchTraces() {
    localDataSource.clearSearchTraces();
  }

  @Override
  public void getSearchTraces(ListCallback<SearchTrace> callback) {
    localDataSource.getSearchTraces(callback);
  }

  @Override
  public void saveSearchTrace(String keyword) {
    // Keywords that are blank after normalization are dropped. Otherwise the keyword is saved as
    // given, not normalized.
    if (normalize(keyword).isEmpty()) {
      return;
    }

    localDataSource.saveSearchTrace(keyword);
  }

  @Override
  public void getNovelsByCategory(
          String type, int category, int period, int page, ListCallback<NovelInfo> callback) {
    remoteDataSource.getNovelsByCategory(type, category, period, page, callback);
  }
}
