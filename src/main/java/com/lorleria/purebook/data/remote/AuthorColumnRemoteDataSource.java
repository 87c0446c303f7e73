/*
 * Loads an author's column as a raw JSON string and builds an AuthorColumn from it in two passes.
 * Gson first maps the top-level fields. The code then walks the novellistname array and, for each
 * series name, reads the array under that name in the novellist object into Works. Each work is
 * tagged with its series and the author id, and its intro is turned from HTML into trimmed text. A
 * failed HTTP call reports ANY, every parse or shape problem reports DATA, and saving is not
 * supported by this remote source.
 */
package com.lorleria.purebook.data.remote;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.repository.AuthorColumnSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.HtmlTextUtils;

import java.util.LinkedList;
import java.util.List;

import com.google.common.base.Strings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorColumnRemoteDataSource implements AuthorColumnSource {

  private static volatile AuthorColumnRemoteDataSource instance;

  private ApiService apiService;

  private AuthorColumnRemoteDataSource(ApiService apiService) {
    this.apiService = checkNotNull(apiService);
  }

  /**
   * Double-checked locking builds the instance once, and later calls return it and ignore their
   * apiService.
   */
  public static AuthorColumnRemoteDataSource getInstance(ApiService apiService) {
    if (instance == null) {
      synchronized (AuthorColumnRemoteDataSource.class) {
        if (instance == null) {
          instance = new AuthorColumnRemoteDataSource(apiService);
        }
      }
    }
    return instance;
  }

  @Override
  public void getAuthorColumn(String authorId, DataCallback<AuthorColumn> callback) {
    apiService
        .getAuthorColumn(206, authorId)
        .enqueue(new Callback<String>() {
              @Override
              public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                  callback.onError(ErrorType.ANY);
                  return;
                }
                String rawString = response.body();
                // A null or empty rawString is reported as DATA before any parsing.
                if (Strings.isNullOrEmpty(rawString)) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                JsonElement rootElem;
                try {
                  // Parsing into a tree apart from Gson lets malformed text be reported as DATA,
                  // and it gives the tree that is walked below for the series data.
                  rootElem = new JsonParser().parse(rawString);
                } catch (JsonParseException e) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                if (!rootElem.isJsonObject()) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                // rootElem is known to be an object here, so fromJson yields a non-null
                // AuthorColumn. Its authorId comes from the request argument, not from the body.
                AuthorColumn authorColumn =
                    GsonProvider.getGson().fromJson(rawString, AuthorColumn.class);
                authorColumn.setAuthorId(authorId);
                // A non-null code, or a body that lacks a novellistname array and a novellist
                // object, falls through to DATA at the end.
                if (authorColumn.getCode() == null) {
                  JsonObject rootObject = rootElem.getAsJsonObject();
                  JsonElement novellistnameElem = rootObject.get("novellistname");
                  JsonElement novellistElem = rootObject.get("novellist");
                  if (novellistnameElem != null && novellistElem != null
                      && novellistnameElem.isJsonArray() && novellistElem.isJsonObject()) {
                    JsonArray seriesArray = novellistnameElem.getAsJsonArray();
                    JsonObject novellistObject = novellistElem.getAsJsonObject();
                    List<AuthorColumn.Works> worksList = new LinkedList<>();
                    // Works are appended series by series in novellistname order. For example,
                    // names ["A","B"] with two works under A and one under B give a list of three,
                    // with A's works first.
                    for (JsonElement pElem : seriesArray) {
                      String seriesName = pElem.getAsString();
                      // A series whose entry is missing or not an array is skipped, so the column may
                      // hold fewer series or no works at all.
                      JsonElement worksElem = novellistObject.get(seriesName);
                      if (worksElem != null && worksElem.isJsonArray()) {
                        List<AuthorColumn.Works> works =
                            GsonProvider.getGson()
                                .fromJson(
                                    worksElem,
                                    new TypeToken<LinkedList<AuthorColumn.Works>>() {}.getType());
                        for (AuthorColumn.Works work : works) {
                          work.setWorksSeries(seriesName);
                          // The result of htmlToText is trimmed, so the stored intro has no
                          // leading or trailing whitespace.
                          work.setNovelIntro(HtmlTextUtils.htmlToText(work.getNovelIntro()).trim());
                          work.setAuthorId(authorId);
                        }
                        worksList.addAll(works);
                      }
                    }
                    // The parsed works replace whatever Gson mapped for them, and an empty list
                    // still counts as success.
                    authorColumn.setWorks(worksList);
                    callback.onSuccess(authorColumn);
                    return;
                  }
                }
                callback.onError(ErrorType.DATA);
              }

              @Override
              public void onFailure(Call<String> call, Throwable throwable) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void saveAuthorColumn(AuthorColumn column) {
    // Always throws UnsupportedMethodException, because this remote source does not offer column
    // storage.
    throw new UnsupportedMethodException();
  }
}
