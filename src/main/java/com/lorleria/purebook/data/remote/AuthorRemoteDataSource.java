/*
 * Reads and changes which authors the user follows through ApiService, reading bodies as raw
 * strings and classifying them by substring or by JSON shape. One shared instance holds ApiService
 * and AuthManager. Every call except saveAuthors first needs a token from AuthManager; without one
 * it reports AUTHENTICATION and sends no request. An unsuccessful HTTP status or a call failure
 * gives ANY, a body mentioning "code" is treated as an authentication error, and most other
 * unexpected bodies give DATA.
 */
package com.lorleria.purebook.data.remote;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.AuthorSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorRemoteDataSource implements AuthorSource {

  private static volatile AuthorRemoteDataSource instance;

  private ApiService apiService;

  private AuthManager sessionManager;

  private AuthorRemoteDataSource(ApiService apiService, AuthManager sessionManager) {
    this.apiService = checkNotNull(apiService);
    this.sessionManager = checkNotNull(sessionManager);
  }

  /**
   * Double-checked locking builds the instance once, and later calls return it and ignore both
   * arguments.
   */
  public static AuthorRemoteDataSource getInstance(
      ApiService apiService, AuthManager sessionManager) {
    if (instance == null) {
      synchronized (AuthorRemoteDataSource.class) {
        if (instance == null) {
          instance = new AuthorRemoteDataSource(apiService, sessionManager);
        }
      }
    }
    return instance;
  }

  @Override
  public void getFollowStatus(String authorId, DataCallback<Boolean> callback) {
    if (sessionManager.getToken() == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    apiService
        .getFavoriteAuthorStatus(206, authorId)
        .enqueue(new Callback<String>() {
              @Override
              public void onResponse(Call<String> call, Response<String> response) {
                // The checks run in order. A body containing both "yes" and "no" yields true, and
                // "code" is looked at only when neither marker appears. For example, a body of
                // "no" gives false.
                if (response.isSuccessful()) {
                  String rawData = response.body();
                  if (rawData == null) {
                    callback.onError(ErrorType.DATA);
                  } else if (rawData.contains("yes")) {
                    callback.onSuccess(true);
                  } else if (rawData.contains("no")) {
                    callback.onSuccess(false);
                  } else if (rawData.contains("code")) {
                    callback.onError(ErrorType.AUTHENTICATION);
                  } else {
                    callback.onError(ErrorType.DATA);
                  }
                } else {
                  callback.onError(ErrorType.ANY);
                }
              }

              @Override
              public void onFailure(Call<String> call, Throwable e) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void followAuthor(Author author, ActionCallback callback) {
    // The token is read once and reused for signing, so the null check and the signature see the
    // same value.
    String token = sessionManager.getToken();
    if (token == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    // The request carries the value RequestSigner.signWithTimestamp builds from the token and the
    // author id, not the bare id.
    apiService
        .addFavoriteAuthor(206, RequestSigner.signWithTimestamp(token, author.getAuthorId()))
        .enqueue(new Callback<String>() {
              @Override
              public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                  String rawData = response.body();
                  if (rawData != null) {
                    // Success needs "CollectSuccess" in the body. Otherwise a body mentioning
                    // "code" means AUTHENTICATION, and anything else is logged and reported as
                    // DATA.
                    if (rawData.contains("CollectSuccess")) {
                      callback.onSuccess();
                    } else {
                      if (rawData.contains("code")) {
                        callback.onError(ErrorType.AUTHENTICATION);
                      } else {
                        Logger.error("AuthorRemoteDataSource", rawData);
                        callback.onError(ErrorType.DATA);
                      }
                    }
                  } else {
                    callback.onError(ErrorType.DATA);
                  }
                  return;
                }
                callback.onError(ErrorType.ANY);
              }

              @Override
              public void onFailure(Call<String> call, Throwable e) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void unfollowAuthor(Author author, ActionCallback callback) {
    if (sessionManager.getToken() == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    // Unlike followAuthor, only the bare author id is sent here; the token is checked for presence
    // but not passed.
    apiService
        .deleteFavoriteAuthor(206, author.getAuthorId())
        .enqueue(new Callback<String>() {
              @Override
              public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                  String rawData = response.body();
                  if (rawData != null) {
                    // The success marker is matched as a substring before "code" is checked, so a
                    // body containing both still counts as success.
                    if (rawData.contains("取消成功")) {
                      callback.onSuccess();
                    } else {
                      if (rawData.contains("code")) {
                        callback.onError(ErrorType.AUTHENTICATION);
                      } else {
                        Logger.error("AuthorRemoteDataSource", rawData);
                        callback.onError(ErrorType.DATA);
                      }
                    }
                  } else {
                    callback.onError(ErrorType.DATA);
                  }
                  return;
                }
                callback.onError(ErrorType.ANY);
              }

              @Override
              public void onFailure(Call<String> call, Throwable t) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void saveAuthors(List<Author> authors) {
    // Always throws UnsupportedMethodException, because the followed list is only read from the
    // network here.
    throw new UnsupportedMethodException();
  }

  @Override
  public void getAuthors(ListCallback<Author> callback) {
    if (sessionManager.getToken() == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    apiService
        .getFavoriteAuthorList(206)
        .enqueue(new Callback<String>() {
              @Override
              public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                  String rawString = response.body();
                  if (rawString == null) {
                    callback.onError(ErrorType.DATA);
                    return;
                  }
                  try {
                    // Parsing comes before any substring test, so malformed text lands in the
                    // catch and reports DATA.
                    JsonElement rootElement = new JsonParser().parse(rawString);
                    ErrorType errorT;
                    // When rootElement is an object, the body is classified by substring rather than
                    // mapped to authors.
                    if (rootElement.isJsonObject()) {
                      if (rawString.contains("code")) {
                        errorT = ErrorType.AUTHENTICATION;
                      } else if (rawString.contains("failure")) {
                        callback.onSuccess(new ArrayList<>(0));
                        return;
                      } else {
                        // Any other JSON object gives ANY, not DATA.
                        errorT = ErrorType.ANY;
                      }
                    } else if (rootElement.isJsonArray()) {
                      // Only a top-level JSON array is mapped to authors; a primitive or JSON null
                      // root falls to DATA.
                      List<Author> authors =
                          GsonProvider.getGson()
                              .fromJson(rootElement, new TypeToken<ArrayList<Author>>() {}.getType());
                      callback.onSuccess(authors);
                      return;
                    } else {
                      errorT = ErrorType.DATA;
                    }
                    callback.onError(errorT);
                  } catch (JsonParseException e) {
                    // The parse error is logged before DATA is reported, so its cause is kept.
                    Logger.error("AuthorRemoteDataSource", e.toString());
                    callback.onError(ErrorType.DATA);
                  }
                } else {
                  callback.onError(ErrorType.ANY);
                }
              }

              @Override
              public void onFailure(Call<String> call, Throwable t) {
                callback.onError(ErrorType.ANY);
              }
            });
  }
}
