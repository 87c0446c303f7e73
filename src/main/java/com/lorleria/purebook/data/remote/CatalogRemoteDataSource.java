/*
 * Sends chapter purchases and fetches a novel's chapter catalog through ApiService, mapping server
 * codes in the replies to callback outcomes. One shared instance holds ApiService and AuthManager.
 * buyChapters validates its input and needs a token from AuthManager before any request, while
 * getCatalog sends without a token check. In both, an unsuccessful HTTP status or a call failure
 * reports ANY and an empty body reports DATA. The save and cache methods are unsupported here.
 */
package com.lorleria.purebook.data.remote;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.data.EntityHelper;
import com.lorleria.purebook.data.TempEntities;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CatalogDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Strings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatalogRemoteDataSource implements CatalogDataSource {

  private static volatile CatalogRemoteDataSource instance;

  private ApiService apiService;

  private AuthManager sessionManager;

  private CatalogRemoteDataSource(ApiService apiService, AuthManager sessionManager) {
    this.apiService = checkNotNull(apiService);
    this.sessionManager = checkNotNull(sessionManager);
  }

  /**
   * Double-checked locking builds the instance once, and later calls return it and ignore their
   * arguments.
   */
  public static CatalogRemoteDataSource getInstance(
      ApiService apiService, AuthManager sessionManager) {
    if (instance == null) {
      synchronized (CatalogRemoteDataSource.class) {
        if (instance == null) {
          instance = new CatalogRemoteDataSource(apiService, sessionManager);
        }
      }
    }
    return instance;
  }

  @Override
  public void buyChapters(String novelId, List<Integer> chapterIds, ActionCallback callback) {
    // Input is checked before the token, so an empty novelId with no token reports INPUT, not
    // AUTHENTICATION.
    if (Strings.isNullOrEmpty(novelId) || chapterIds.isEmpty()) {
      callback.onError(ErrorType.INPUT);
      return;
    }
    String token = sessionManager.getToken();
    if (token == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    // chapterIds are joined into one argument by EntityHelper.concatNumber, and the token goes in
    // through RequestSigner.signWithTimestamp together with novelId.
    apiService
        .buyChapters(
            206,
            novelId,
            EntityHelper.concatNumber(chapterIds),
            RequestSigner.signWithTimestamp(token, novelId))
        .enqueue(new Callback<TempEntities.Code>() {
              @Override
              public void onResponse(Call<TempEntities.Code> call, Response<TempEntities.Code> response) {
                if (response.isSuccessful()) {
                  TempEntities.Code code = response.body();
                  // A null code is success. "1004" maps to AUTHENTICATION, "1013" to BUSINESS_0,
                  // and any other code to DATA.
                  if (code == null) {
                    callback.onError(ErrorType.DATA);
                  } else if (code.getCode() == null) {
                    callback.onSuccess();
                  } else if ("1004".equals(code.getCode())) {
                    callback.onError(ErrorType.AUTHENTICATION);
                  } else if ("1013".equals(code.getCode())) {
                    callback.onError(ErrorType.BUSINESS_0);
                  } else {
                    callback.onError(ErrorType.DATA); // 未知错误
                  }
                } else {
                  callback.onError(ErrorType.ANY);
                }
              }

              @Override
              public void onFailure(Call<TempEntities.Code> call, Throwable e) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void getCatalog(String id, DataCallback<Catalog> callback) {
    // There is no token check here, so the request is sent whether or not a token exists; a "1004"
    // code in the reply is what yields AUTHENTICATION.
    apiService
        .getChapterList(206, id)
        .enqueue(new Callback<Catalog>() {
              @Override
              public void onResponse(Call<Catalog> call, Response<Catalog> response) {
                if (!response.isSuccessful()) {
                  callback.onError(ErrorType.ANY);
                  return;
                }
                Catalog catalog = response.body();
                if (catalog == null) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                // A null code means the catalog is used as mapped. Any code turns the reply into
                // an error, except "1058", which yields the catalog with an empty chapter list.
                if (catalog.getCode() != null) {
                  switch (catalog.getCode()) {
                    case "1004":
                      callback.onError(ErrorType.AUTHENTICATION);
                      return;
                    case "1058":
                      // The chapters are replaced with an empty list, so callers get a success
                      // with no chapters instead of an error.
                      catalog.setChaptersInfo(new ArrayList<>(0));
                      callback.onSuccess(catalog);
                      return;
                    default:
                      callback.onError(ErrorType.DATA);
                      Logger.error(
                          "CatalogRemoteDataSource",
                          String.format(
                              "Got an unexpected code(%s) in catalog from network.",
                              catalog.getCode()));
                      return;
                  }
                }
                callback.onSuccess(catalog);
              }

              @Override
              public void onFailure(Call<Catalog> call, Throwable e) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void saveCatalog(Catalog catalog) {
    // Both saveCatalog and clearCache always throw UnsupportedMethodException, since this source
    // holds no cache.
    throw new UnsupportedMethodException();
  }

  @Override
  public void clearCache() {
    throw new UnsupportedMethodException();
  }
}
