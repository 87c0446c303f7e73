/*
 * Loads a page of the user's deposit records from the API, whose body is either a JSON array of
 * records or a JSON object carrying a status code. loadDepositTraces checks for a token, enqueues
 * the request and passes a non-empty body to a task on the disk I/O executor. That task parses the
 * body and posts the outcome to the main thread executor. Errors found before parsing, and
 * transport failures, are reported directly on Retrofit's callback thread. The single instance
 * comes from getInstance and keeps the first dependencies it receives.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.DepositTrace;
import com.lorleria.purebook.data.TempEntities;
import com.lorleria.purebook.data.repository.DepositTraceDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.Logger;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DepositTraceRemoteDataSource implements DepositTraceDataSource {

    private static volatile DepositTraceRemoteDataSource instance;

    private ApiService api;
    private AuthManager userSession;
    private AppExecutors executors;

    private DepositTraceRemoteDataSource(ApiService api, AuthManager userSession, AppExecutors executors) {
        // All three dependencies are required, and a null one throws NullPointerException here.
        this.api = Preconditions.checkNotNull(api);
        this.userSession = Preconditions.checkNotNull(userSession);
        this.executors = Preconditions.checkNotNull(executors);
    }

    /**
     * Later calls return the first instance and ignore their arguments.
     */
    public static DepositTraceRemoteDataSource getInstance(ApiService api, AuthManager userSession, AppExecutors executors) {
        if (instance == null) {
            synchronized (DepositTraceRemoteDataSource.class) {
                if (instance == null) {
                    instance = new DepositTraceRemoteDataSource(api, userSession, executors);
                }
            }
        }

        return instance;
    }

    @Override
    public void loadDepositTraces(int page, int size, final ListCallback<DepositTrace> callback) {
        // A null token stops the call with AUTHENTICATION before any request is made; an empty
        // token string still goes through.
        if (userSession.getToken() == null) {
            callback.onError(ErrorType.AUTHENTICATION);
            return;
        }

        api.getRechargeRecords(206, page, size)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            callback.onError(ErrorType.ANY);
                            return;
                        }

                        // Only a non-empty body reaches the background task, and a null or empty
                        // body becomes DATA at once.
                        String body = response.body();
                        if (Strings.isNullOrEmpty(body)) {
                            callback.onError(ErrorType.DATA);
                            return;
                        }

                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                JsonElement tree;
                                try {
                                    // Parsing happens off the callback thread, and malformed JSON
                                    // is logged and reported as DATA.
                                    tree = new JsonParser().parse(body);
                                } catch (JsonParseException e) {
                                    Logger.error("DepositTracesRemoteDataSource", e.toString());

                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(ErrorType.DATA);
                                        }
                                    });
                                    return;
                                }

                                // An object carries a status code, an array carries the traces.
                                if (tree.isJsonObject()) {
                                    // The code is turned into text with String.valueOf before the
                                    // switch. 1047 yields an empty success, 1004 yields
                                    // AUTHENTICATION, and any other code yields ANY and is logged.
                                    final TempEntities.Code code = GsonProvider.getGson().fromJson(tree, TempEntities.Code.class);
                                    switch (String.valueOf(code.getCode())) {
                                        case "1047":
                                            executors.getMainThreadExecutor().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onSuccess(new ArrayList<DepositTrace>(0));
                                                }
                                            });
                                            break;
                                        case "1004":
                                            executors.getMainThreadExecutor().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onError(ErrorType.AUTHENTICATION);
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

                                            Logger.error("DepositTracesRemoteDataSource",
                                                    "Unexpected code: " + code.getCode());
                                            break;
                                    }
                                } else if (tree.isJsonArray()) {
                                    // An array is read as a list of DepositTrace through a
                                    // TypeToken, so Gson keeps the element type; an empty array
                                    // yields an empty success.
                                    final List<DepositTrace> list = GsonProvider.getGson().fromJson(tree,
                                            new TypeToken<ArrayList<DepositTrace>>() {}.getType());
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(list);
                                        }
                                    });
                                } else {
                                    // A bare primitive or a JSON null is neither object nor array
                                    // and becomes ANY, unlike unparseable text, which becomes
                                    // DATA.
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(ErrorType.ANY);
                                        }
                                    });
                                }
                            }
                        };

                        executors.getDiskIOExecutor().execute(task);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Transport failures map to NETWORK and call the callback directly on
                        // Retrofit's callback thread.
                        callback.onError(ErrorType.NETWORK);
                    }
                });
    }
}
