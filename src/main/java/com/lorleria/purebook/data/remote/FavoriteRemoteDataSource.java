/*
 * Serves favorites and favorite categories from the remote API behind the FavoriteDataSource
 * interface: loading favorites and categories, adding and removing a favorite, creating a category
 * and checking whether a novel is a favorite. Every network operation first requires a session
 * token from AuthManager, then enqueues a Retrofit call. It turns the HTTP result and body, often
 * by plain substring tests, into onSuccess or an ErrorType on the caller's callback. Callers see
 * "INBOX" for uncategorized favorites, and the code maps it to and from the server's empty or "0"
 * category. The local persistence methods throw UnsupportedMethodException, and one instance is
 * shared through getInstance.
 */
package com.lorleria.purebook.data.remote;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.Favorites;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.FavoriteDataSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.RequestSigner;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.exception.UnsupportedMethodException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lorleria.purebook.data.repository.ErrorType.ANY;
import static com.lorleria.purebook.data.repository.ErrorType.AUTHENTICATION;
import static com.lorleria.purebook.data.repository.ErrorType.BUSINESS_0;
import static com.lorleria.purebook.data.repository.ErrorType.DATA;
import static com.lorleria.purebook.data.repository.ErrorType.INPUT;
import static com.lorleria.purebook.data.repository.ErrorType.NETWORK;

public class FavoriteRemoteDataSource implements FavoriteDataSource {

    /**
     * Set once by getInstance; volatile so the unlocked first check in getInstance sees a fully
     * constructed object.
     */
    private static volatile FavoriteRemoteDataSource instance;

    private ApiService apiService;

    private AuthManager sessionStore;

    /**
     * Per-novel flag keyed by novel id: removeFavorite sets it to true before sending a delete and
     * back to false when that call completes, whether it succeeded or failed.
     */
    private Map<String, Boolean> pendingNovelIds;

    private FavoriteRemoteDataSource(ApiService apiService, AuthManager sessionStore) {
        // checkNotNull throws NullPointerException at construction, so the methods below can use
        // both collaborators without null checks.
        this.apiService = Preconditions.checkNotNull(apiService);
        this.sessionStore = Preconditions.checkNotNull(sessionStore);
        pendingNovelIds = new HashMap<>();
    }

    /**
     * Double-checked locking: the arguments matter only on the call that creates the instance;
     * later calls return that instance and ignore what they pass.
     */
    public static FavoriteRemoteDataSource getInstance(ApiService apiService,
                                                       AuthManager sessionStore) {
        if (instance == null) {
            synchronized (FavoriteRemoteDataSource.class) {
                if (instance == null) {
                    instance = new FavoriteRemoteDataSource(apiService, sessionStore);
                }
            }
        }
        return instance;
    }

    /**
     * FavoriteDataSource's local persistence operations have no remote counterpart here; this and
     * the other methods in this class that throw UnsupportedMethodException do so on every call.
     */
    @Override
    public void clearFavorites() {
        throw new UnsupportedMethodException();
    }

    @Override
    public void removeFavorite(Favorite favorite, ActionCallback callback) {
        // With no token, AUTHENTICATION is reported without touching the network or
        // pendingNovelIds.
        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        // Marks the novel as having a delete in flight; after this block the entry is true whether
        // it was missing, false or already true.
        Boolean flagBox = pendingNovelIds.get(favorite.getNovelId());
        if (flagBox == null || !flagBox) {
            pendingNovelIds.put(favorite.getNovelId(), true);
        }
        apiService.deleteFavorite(206, favorite.getNovelId()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Reset before the body is inspected, so the flag drops back to false on every
                // outcome, including the error callbacks below; onFailure does the same.
                pendingNovelIds.put(favorite.getNovelId(), false);
                if (response.isSuccessful()) {
                    String str = response.body();
                    if (str == null) {
                        callback.onError(DATA);
                        return;
                    }
                    // The body is matched as text, not parsed. A quoted "200" anywhere means
                    // success, and because that test runs first, a body that also contains "code"
                    // still succeeds. Example: a body with "code" but no quoted "200" gives
                    // AUTHENTICATION, while an HTTP error or a body with neither gives ANY.
                    if (str.contains("\"200\"")) {
                        callback.onSuccess();
                        return;
                    }
                    if (str.contains("code")) {
                        callback.onError(AUTHENTICATION);
                        return;
                    }
                }
                callback.onError(ANY);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                pendingNovelIds.put(favorite.getNovelId(), false);
                callback.onError(ANY);
            }
        });
    }

    @Override
    public void addFavorite(Favorite favorite, ActionCallback callback) {
        // Both the novel id and the category id are required; a missing one is reported as INPUT
        // before the token is even read.
        if (StringUtils.hasNull(favorite.getNovelId(), favorite.getCategoryId())) {
            callback.onError(INPUT);
            return;
        }

        String token = sessionStore.getToken();
        if (token == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        // The novel id is not passed to addFavorite directly; it reaches the request only inside
        // this value, signed with the session token.
        String signature = RequestSigner.signWithTimestamp(token, favorite.getNovelId());
        Objects.requireNonNull(apiService.addFavorite(206, favorite.getCategoryId(),
            signature))
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String responseStr = response.body();
                        if (responseStr == null) {
                            callback.onError(DATA);
                            return;
                        }

                        // Any occurrence of "code" in the body is treated as a server error
                        // envelope and reported as AUTHENTICATION before JSON parsing is tried.
                        if (responseStr.contains("code")) {
                            callback.onError(AUTHENTICATION);
                            return;
                        }

                        // Expects a JSON array whose first element is an object with an integer
                        // "status". Example: [{"status":1}] gives onSuccess and [{"status":2}]
                        // gives BUSINESS_0. [{"status":3}] gives ANY, and so do an empty array and
                        // a missing "status", through the exceptions caught below.
                        try {
                            int status = new JsonParser().parse(responseStr)
                                .getAsJsonArray()
                                .get(0)
                                .getAsJsonObject()
                                .get("status")
                                .getAsInt();
                            if (status == 1) {
                                callback.onSuccess();
                                return;
                            }

                            if (status == 2) {
                                callback.onError(BUSINESS_0);
                                return;
                            }
                        } catch (JsonParseException | IllegalStateException |
                            IndexOutOfBoundsException | ClassCastException |
                            NullPointerException | NumberFormatException e) {
                            // Unexpected response structure is reported as ANY below.
                        }
                    }
                    // Reached for non-2xx responses, unrecognized status values and every parse
                    // exception caught above.
                    callback.onError(ANY);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onError(ANY);
                }
            });
    }

    @Override
    public void loadFavorites(List<String> categories,
                              ListCallback<Favorite> callback) {

        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        // Callers name uncategorized favorites "INBOX", but the request uses an empty entry, so
        // that name is swapped for an empty string at the front. Example: ["a","INBOX","b"]
        // becomes ["","a","b"] and is joined as ",a,b". The caller's list is changed in place,
        // must allow remove and add, and only its first "INBOX" is removed.
        if (categories.contains("INBOX")) {
            categories.remove("INBOX");
            categories.add(0, "");
        }

        apiService.getFavorites(206, TextUtils.join(",", categories),
            1, 32767).enqueue(new Callback<Favorites>() {
                @Override
                public void onResponse(Call<Favorites> call, Response<Favorites> response) {
                    if (response.isSuccessful()) {
                        Favorites favorites = response.body();
                        // Neither a code nor a list means the body carried nothing usable, so this
                        // is DATA rather than a server error.
                        if (favorites == null || (favorites.getCode() == null && favorites.getFavorites() == null)) {
                            callback.onError(DATA);
                            return;
                        }

                        // A null code with a list is success; any non-null code, whatever its
                        // value, is reported below as AUTHENTICATION.
                        if (favorites.getCode() == null) {
                            for (Favorite favorite : favorites.getFavorites()) {
                                // Reverse of the request mapping: a category id that is null,
                                // empty or normalizes to "0" becomes "INBOX", so callers see one
                                // name for uncategorized favorites.
                                if ("0".equals(StringUtils.normalize(favorite.getCategoryId())) ||
                                    Strings.isNullOrEmpty(favorite.getCategoryId())) {
                                    favorite.setCategoryId("INBOX");
                                }
                            }
                            callback.onSuccess(favorites.getFavorites());
                            return;
                        }

                        callback.onError(AUTHENTICATION);
                        return;
                    }
                    callback.onError(ANY);
                }

                @Override
                public void onFailure(Call<Favorites> call, Throwable t) {
                    callback.onError(ANY);
                }
            });
    }

    @Override
    public void saveFavorites(List<Favorite> favorites) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void updateCategory(FavoriteCategory category,
                               DataCallback<FavoriteCategory> callback) {

        // The request is addFavoriteCategory with the given name, so this creates a category. A
        // null or empty name is rejected as INPUT before the token check.
        if (Strings.isNullOrEmpty(category.getCategory())) {
            callback.onError(INPUT);
            return;
        }

        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        apiService.addFavoriteCategory(206, category.getCategory()).enqueue(new Callback<FavoriteCategory>() {
                @Override
                public void onResponse(Call<FavoriteCategory> call, Response<FavoriteCategory> response) {
                    if (response.isSuccessful()) {
                        FavoriteCategory newCategory = response.body();
                        if (newCategory == null) {
                            callback.onError(DATA);
                            return;
                        }

                        // A non-empty id marks success, and the server object gets the requested
                        // name and a sort of 0 before delivery. Without an id the error code
                        // decides: "1004" is AUTHENTICATION, "1033" is BUSINESS_0 and anything
                        // else is ANY.
                        if (!Strings.isNullOrEmpty(newCategory.getCategoryId())) {
                            newCategory.setCategory(category.getCategory());
                            newCategory.setSort(0);
                            callback.onSuccess(newCategory);
                        } else {
                            if ("1004".equals(newCategory.getCode())) {
                                callback.onError(AUTHENTICATION);
                                return;
                            }
                            if ("1033".equals(newCategory.getCode())) {
                                callback.onError(BUSINESS_0);
                                return;
                            }
                            callback.onError(ANY);
                        }
                        return;
                    }
                    callback.onError(ANY);
                }

                @Override
                public void onFailure(Call<FavoriteCategory> call, Throwable t) {
                    callback.onError(ANY);
                }
            });
    }

    @Override
    public void saveLastSyncDate(long synchronizedDate) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void loadCategories(ListCallback<FavoriteCategory> callback) {
        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        Objects.requireNonNull(apiService.getFavoriteCategories(206))
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        String responseStr = response.body();
                        if (responseStr == null) {
                            callback.onError(DATA);
                            return;
                        }

                        // Parsed first as a generic tree because the body is handled as either an
                        // array of categories or a single object.
                        JsonElement json;
                        try {
                            json = new JsonParser().parse(responseStr);
                        } catch (JsonParseException e) {
                            callback.onError(DATA);
                            return;
                        }

                        // Array branch: deserialized as a LinkedList with the INBOX entry inserted
                        // at index 0, so callers get it ahead of the server's categories.
                        if (json.isJsonArray()) {
                            Type type = new TypeToken<LinkedList<FavoriteCategory>>() {}.getType();
                            List<FavoriteCategory> categories = (List<FavoriteCategory>) GsonProvider.getGson()
                                .fromJson(json, type);
                            categories.add(0, new FavoriteCategory("INBOX", ""));
                            callback.onSuccess(categories);
                            return;
                        } else if (json.isJsonObject()) {
                            FavoriteCategory category = GsonProvider.getGson()
                                .fromJson(json, FavoriteCategory.class);
                            if (category.getCode() != null) {
                                callback.onError(AUTHENTICATION);
                                return;
                            }
                            // Copied into an ArrayList because singletonList cannot be modified,
                            // so both success branches hand back a mutable list.
                            callback.onSuccess(new ArrayList<>(
                                Collections.singletonList(new FavoriteCategory("INBOX",
                                    ""))
                            ));
                            return;
                        }
                        // A body that is neither an array nor an object, such as a JSON primitive
                        // or null, is DATA.
                        callback.onError(DATA);
                        return;
                    }
                    callback.onError(ANY);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Unlike the other requests in this class, a transport failure here is
                    // reported as NETWORK instead of ANY.
                    callback.onError(NETWORK);
                }
            });
    }


    @Override
    public void saveCategories(List<FavoriteCategory> categories) {
        throw new UnsupportedMethodException();
    }

    @Override
    public void clearCategories() {
        throw new UnsupportedMethodException();
    }

    @Override
    public void checkFavorite(String novelId, DataCallback<Boolean> callback) {
        if (sessionStore.getToken() == null) {
            callback.onError(AUTHENTICATION);
            return;
        }

        apiService.getFavoriteStatus(206, novelId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String responseStr = response.body();
                    if (responseStr == null) {
                        callback.onError(DATA);
                        return;
                    }
                    // Checked in this order: "yes" wins over "no", and both win over "code"; a
                    // body matching none of them is DATA.
                    if (responseStr.contains("yes")) {
                        callback.onSuccess(true);
                        return;
                    } else if (responseStr.contains("no")) {
                        callback.onSuccess(false);
                        return;
                    } else if (responseStr.contains("code")) {
                        callback.onError(AUTHENTICATION);
                        return;
                    }
                    callback.onError(DATA);
                    return;
                }
                callback.onError(ANY);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(ANY);
            }
        });
    }

    @Override
    public void loadLastSyncDate(DataCallback<Long> callback) {
        throw new UnsupportedMethodException();
    }
}
