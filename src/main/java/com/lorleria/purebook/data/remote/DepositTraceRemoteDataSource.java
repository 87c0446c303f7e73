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

import e.c.b.a.e_2;
import e.c.b.a.f_2;
import e.c.c.l;
import e.c.c.p;
import e.c.c.q;
import k.b_2;
import k.d_2;
import k.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads recharge records for the logged-in user. Parsing runs on the disk IO executor and posts
 * its results to the main-thread executor; failures found earlier are reported directly.
 */
public class DepositTraceRemoteDataSource implements DepositTraceDataSource {

    private static volatile DepositTraceRemoteDataSource instance;

    private ApiService api;
    private AuthManager userSession;
    private AppExecutors executors;

    private DepositTraceRemoteDataSource(ApiService api, AuthManager userSession, AppExecutors executors) {
        this.api = e_2.i(api);
        this.userSession = e_2.i(userSession);
        this.executors = e_2.i(executors);
    }

    /**
     * Only the first call builds the instance; the arguments of later calls are ignored.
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
        // With no token the request is never sent.
        if (userSession.getToken() == null) {
            callback.onError(ErrorType.AUTHENTICATION);
            return;
        }

        api.getRechargeRecords(206, page, size)
                .b(new d_2<String>() {
                    @Override
                    public void a(b_2<String> call, r<String> response) {
                        if (!response.e()) {
                            callback.onError(ErrorType.ANY);
                            return;
                        }

                        // An empty body is rejected here, before any work is queued.
                        String body = response.a();
                        if (f_2.a(body)) {
                            callback.onError(ErrorType.DATA);
                            return;
                        }

                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                l tree;
                                try {
                                    tree = new q().c(body);
                                } catch (p e) {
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
                                if (tree.i()) {
                                    final TempEntities.Code code = GsonProvider.getGson().g(tree, TempEntities.Code.class);
                                    // A status object never carries data. Code "1047" gives an
                                    // empty list, "1004" gives AUTHENTICATION, and any other code
                                    // gives ANY and is logged.
                                    switch (code.getCode()) {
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
                                } else if (tree.g()) {
                                    final List<DepositTrace> list = GsonProvider.getGson().h(tree,
                                            new e.c.c.z.a<ArrayList<DepositTrace>>() {}.e());
                                    executors.getMainThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(list);
                                        }
                                    });
                                } else {
                                    // Any tree that is neither of the two checked forms gives ANY.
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
                    public void b(b_2<String> call, Throwable t) {
                        callback.onError(ErrorType.NETWORK);
                    }
                });
    }
}
