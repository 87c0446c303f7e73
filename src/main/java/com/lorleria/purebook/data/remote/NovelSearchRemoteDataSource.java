/*
 * Adapts the remote API to the novel data-source interface for three read operations: keyword
 * search, category listing and loading the search filter options. Each call is enqueued
 * asynchronously and delivers its outcome to the supplied callback. Non-2xx responses and
 * transport failures are reported as ANY, and a missing body as DATA. Author, favorite and
 * search-history operations are not served here and throw UnsupportedMethodException. A single
 * lazily created instance keeps the ApiService for all calls.
 */
package com.lorleria.purebook.data.remote;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.data.TempEntities;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.NovelDataSource;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.Pair;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NovelSearchRemoteDataSource implements NovelDataSource {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    private static volatile NovelSearchRemoteDataSource instance;

    /**
     * Set once in the constructor and shared by every request this instance makes.
     */
    private ApiService api;

    private NovelSearchRemoteDataSource(ApiService api) {
        this.api = Preconditions.checkNotNull(api);
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the api passed on later
     * calls is not used.
     */
    public static NovelSearchRemoteDataSource getInstance(ApiService api) {
        if (instance == null) {
            synchronized (NovelSearchRemoteDataSource.class) {
                if (instance == null) {
                    instance = new NovelSearchRemoteDataSource(api);
                }
            }
        }
        return instance;
    }

    /**
     * Calling this throws; this source offers no author or favorite lookup.
     */
    @Override
    public void getAuthorsAndFavorites(String openId,
                                       DataCallback<Pair<List<Author>, List<Favorite>>> callback) {
        throw new UnsupportedMethodException();
    }

    /**
     * Pages are 1-based and hold 20 items each; the filter strings and ints are forwarded to the
     * API as given, and a successful result reaches the callback as a list, possibly empty.
     */
    @Override
    public void searchNovels(String keyword, int page, String fw, String fbsj, String yc,
                             String xx, String sd, String lx, String fg, String mainview,
                             String bq, int zhuangtai, int zimu, int order,
                             final ListCallback<NovelInfo> callback) {
        // Non-positive pages are simply ignored.
        if (page <= 0) {
            return;
        }
        // The 1-based page becomes an offset: page 1 asks for offset 0 with limit 20, and page 3
        // asks for offset 40 with limit 20.
        api.searchByKeywords(206, keyword, (page - 1) * 20, 20,
                fw, fbsj, yc, xx, sd, lx, fg, mainview, bq, zhuangtai, zimu, order)
                .enqueue(new Callback<TempEntities.SearchResult>() {
                    @Override
                    public void onResponse(Call<TempEntities.SearchResult> call,
                                           Response<TempEntities.SearchResult> response) {
                        if (!response.isSuccessful()) {
                            callback.onError(ErrorType.ANY);
                            return;
                        }
                        TempEntities.SearchResult searchResult = response.body();
                        // A 2xx response whose body could not be produced is reported as DATA,
                        // distinct from the ANY used for transport or HTTP failures.
                        if (searchResult == null) {
                            callback.onError(ErrorType.DATA);
                            return;
                        }
                        // A body without an items list is treated as an empty result rather than
                        // an error, so callers get onSuccess with zero entries.
                        if (searchResult.getItems() == null) {
                            searchResult.setItems(new ArrayList<NovelInfo>(0));
                        }
                        callback.onSuccess(searchResult.getItems());
                    }

                    @Override
                    public void onFailure(Call<TempEntities.SearchResult> call, Throwable t) {
                        callback.onError(ErrorType.ANY);
                    }
                });
    }

    @Override
    public void getSearchConditions(final ListCallback<SearchCondition> callback) {
        api.getSearchConditions(79).enqueue(new Callback<TempEntities.SearchConditions>() {
            @Override
            public void onResponse(Call<TempEntities.SearchConditions> call,
                                   Response<TempEntities.SearchConditions> response) {
                // A non-2xx status ends the call with ANY before any body is read.
                if (!response.isSuccessful()) {
                    callback.onError(ErrorType.ANY);
                    return;
                }
                TempEntities.SearchConditions searchConditions = response.body();
                if (searchConditions == null) {
                    callback.onError(ErrorType.DATA);
                    return;
                }

                // Entries are appended group by group in a fixed order (fw 1, fbsj 2, yc 3, xx 4,
                // sd 5, lx 6, fg 7, mainview 8, bq 10, then the two fixed entries with 11), so the
                // list follows that sequence and each group keeps the response's order.
                List<SearchCondition> conditions = new ArrayList<>();
                // A missing group is replaced by an empty list on the response object itself, so
                // its loop adds nothing; the same pattern repeats for every group below.
                if (searchConditions.getFw() == null) {
                    searchConditions.setFw(new ArrayList<TempEntities.SearchConditions.FwBean>());
                }
                for (TempEntities.SearchConditions.FwBean bean : searchConditions.getFw()) {
                    conditions.add(
                            new SearchCondition(bean.getFwName(), bean.getFwKey(),
                                    1));
                }

                if (searchConditions.getFbsj() == null) {
                    searchConditions.setFbsj(new ArrayList<TempEntities.SearchConditions.FbsjBean>());
                }
                for (TempEntities.SearchConditions.FbsjBean bean : searchConditions.getFbsj()) {
                    conditions.add(
                            new SearchCondition(bean.getFbsjName(), bean.getFbsjKey(),
                                    2));
                }

                if (searchConditions.getYc() == null) {
                    searchConditions.setYc(new ArrayList<TempEntities.SearchConditions.YcBean>());
                }
                for (TempEntities.SearchConditions.YcBean bean : searchConditions.getYc()) {
                    conditions.add(
                            new SearchCondition(bean.getYcName(), bean.getYcKey(),
                                    3));
                }

                if (searchConditions.getXx() == null) {
                    searchConditions.setXx(new ArrayList<TempEntities.SearchConditions.XxBean>());
                }
                for (TempEntities.SearchConditions.XxBean bean : searchConditions.getXx()) {
                    conditions.add(
                            new SearchCondition(bean.getXxName(), bean.getXxKey(),
                                    4));
                }

                if (searchConditions.getSd() == null) {
                    searchConditions.setSd(new ArrayList<TempEntities.SearchConditions.SdBean>());
                }
                for (TempEntities.SearchConditions.SdBean bean : searchConditions.getSd()) {
                    conditions.add(
                            new SearchCondition(bean.getSdName(), bean.getSdKey(),
                                    5));
                }

                if (searchConditions.getLx() == null) {
                    searchConditions.setLx(new ArrayList<TempEntities.SearchConditions.LxBean>());
                }
                for (TempEntities.SearchConditions.LxBean bean : searchConditions.getLx()) {
                    conditions.add(
                            new SearchCondition(bean.getLxName(), bean.getLxKey(),
                                    6));
                }

                if (searchConditions.getFg() == null) {
                    searchConditions.setFg(new ArrayList<TempEntities.SearchConditions.FgBean>());
                }
                for (TempEntities.SearchConditions.FgBean bean : searchConditions.getFg()) {
                    conditions.add(
                            new SearchCondition(bean.getFgName(), bean.getFgKey(),
                                    7));
                }

                if (searchConditions.getMainview() == null) {
                    searchConditions.setMainview(new ArrayList<TempEntities.SearchConditions.MainviewBean>());
                }
                for (TempEntities.SearchConditions.MainviewBean bean : searchConditions.getMainview()) {
                    conditions.add(
                            new SearchCondition(bean.getMainviewName(), bean.getMainviewKey(),
                                    8));
                }

                if (searchConditions.getBq() == null) {
                    searchConditions.setBq(new ArrayList<TempEntities.SearchConditions.BqBean>());
                }
                for (TempEntities.SearchConditions.BqBean bean : searchConditions.getBq()) {
                    conditions.add(
                            new SearchCondition(bean.getBqName(), bean.getBqKey(),
                                    10));
                }

                // Group 11 is not read from the response; these two entries with keys "1" and "2"
                // are always appended, so the list is never empty on success.
                conditions.add(
                        new SearchCondition("连载中", "1", 11));
                conditions.add(
                        new SearchCondition("已完成", "2", 11));

                callback.onSuccess(conditions);
            }

            @Override
            public void onFailure(Call<TempEntities.SearchConditions> call, Throwable t) {
                callback.onError(ErrorType.ANY);
            }
        });
    }

    /**
     * Search-history operations are not served by this source; this method and the next two throw
     * on any call.
     */
    @Override
    public void clearSearchTraces() {
        throw new UnsupportedMethodException();
    }

    @Override
    public void getSearchTraces(ListCallback<SearchTrace> callback) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void saveSearchTrace(String keyword) {
        throw new UnsupportedMethodException();
    }

    /**
     * Lists novels for a category with the given status, filter and order; unlike searchNovels it
     * sends no paging values, but it shares that method's response handling.
     */
    @Override
    public void getNovelsByCategory(String type, int zhuangtai, int fg, int order,
                                    final ListCallback<NovelInfo> callback) {
        api.searchNovels(206, type, zhuangtai, fg, order)
                .enqueue(new Callback<TempEntities.SearchResult>() {
                    @Override
                    public void onResponse(Call<TempEntities.SearchResult> call,
                                           Response<TempEntities.SearchResult> response) {
                        if (!response.isSuccessful()) {
                            callback.onError(ErrorType.ANY);
                            return;
                        }
                        TempEntities.SearchResult result = response.body();
                        if (result == null) {
                            callback.onError(ErrorType.DATA);
                            return;
                        }

                        // Same fallback as in searchNovels: missing items yield an empty list, not
                        // an error.
                        if (result.getItems() == null) {
                            result.setItems(new ArrayList<NovelInfo>(0));
                        }
                        callback.onSuccess(result.getItems());
                    }

                    @Override
                    public void onFailure(Call<TempEntities.SearchResult> call, Throwable t) {
                        callback.onError(ErrorType.ANY);
                    }
                });
    }
}
