/*
 * Loads a user's purchase records for one month from the API, after first checking for a login
 * token. The response arrives as raw text, and parsing is moved to the disk-IO executor; results
 * from that parse are posted back through the main-thread executor to the callback. A JSON array
 * becomes the record list, while a JSON object is read as a status code that maps to an
 * authentication error, an empty list or a general error. One lazily created instance holds the
 * API, the session and the executors.
 */
package com.lorleria.purebook.data.remote;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.data.TempEntities;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.PurchaseTraceSource;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseTraceRemoteDataSource implements PurchaseTraceSource {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    private static volatile PurchaseTraceRemoteDataSource instance;

    private ApiService api;
    private AuthManager userSession;
    private AppExecutors executors;

    private PurchaseTraceRemoteDataSource(ApiService api, AuthManager userSession,
                                          AppExecutors executors) {
        this.api = Preconditions.checkNotNull(api);
        this.userSession = Preconditions.checkNotNull(userSession);
        this.executors = Preconditions.checkNotNull(executors);
    }

    /**
     * Double-checked locking; arguments passed after the first call are ignored.
     */
    public static PurchaseTraceRemoteDataSource getInstance(ApiService api,
                                                            AuthManager userSession,
                                                            AppExecutors executors) {
        if (instance == null) {
            synchronized (PurchaseTraceRemoteDataSource.class) {
                if (instance == null) {
                    instance = new PurchaseTraceRemoteDataSource(api, userSession, executors);
                }
            }
        }
        return instance;
    }

    @Override
    public void getPurchaseTraces(int year, int month, int page, int pageSize,
                                  final ListCallback<PurchaseTrace> callback) {
        // Without a token the request is not sent, and AUTHENTICATION is reported immediately on
        // the caller's thread.
        if (userSession.getToken() == null) {
            callback.onError(ErrorType.AUTHENTICATION);
            return;
        }

        // The month is zero-padded to two digits after the year, so month 7 gives the year
        // followed by "07" and month 12 gives the year followed by "12".
        String yearMonth = String.format(Locale.US, "%d%02d", year, month);
        // The body is requested as a String so the code below can tell an object from an array
        // before mapping it.
        api.getConsumerRecords(206, page, pageSize, yearMonth).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    callback.onError(ErrorType.ANY);
                    return;
                }

                final String body = response.body();
                // An empty body, like a missing one, is reported as DATA without starting the
                // parse task.
                if (Strings.isNullOrEmpty(body)) {
                    callback.onError(ErrorType.DATA);
                    return;
                }

                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        JsonElement root;
                        try {
                            // Malformed JSON is logged and reported as DATA; the return keeps the
                            // object and array checks from running on an unset root.
                            root = new JsonParser().parse(body);
                        } catch (JsonParseException e) {
                            Logger.error("PurchaseTracesRemoteDataSource", e.toString());
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        if (root.isJsonObject()) {
                            final TempEntities.Code code =
                                    GsonProvider.getGson().fromJson(root, TempEntities.Code.class);
                            // The code is turned into text so it can be matched against the string
                            // cases below.
                            switch (String.valueOf(code.getCode())) {
                                case "1004":
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(ErrorType.AUTHENTICATION);
                                        }
                                    });
                                    break;
                                case "1046":
                                case "500":
                                    // Both codes imply empty records.
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(new ArrayList<PurchaseTrace>(0));
                                        }
                                    });
                                    break;
                                default:
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(ErrorType.ANY);
                                        }
                                    });
                                    Logger.error("PurchaseTracesRemoteDataSource", "Unexpected code: " + code.getCode());
                            }
                            // An object response is fully handled by the switch, so the method
                            // ends without reaching the array check.
                            return;
                        }

                        // An array is mapped element by element to PurchaseTrace; any other root,
                        // such as a bare string, number or JSON null, is reported as ANY.
                        if (root.isJsonArray()) {
                            final List<PurchaseTrace> purchaseTraces =
                                    GsonProvider.getGson().fromJson(root, new TypeToken<ArrayList<PurchaseTrace>>() {}.getType());
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(purchaseTraces);
                                }
                            });
                        } else {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.ANY);
                                }
                            });
                        }
                    }
                };
                // The parse runs on the disk-IO executor rather than on the Retrofit callback
                // thread; each branch inside posts its result to the main-thread executor.
                executors.getDiskIOExecutor().execute(task);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures are reported as NETWORK here, a separate category from the
                // ANY used for HTTP errors.
                callback.onError(ErrorType.NETWORK);
            }
        });
    }
}
