package com.lorleria.purebook.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's thread pools: one worker for the database (writes stay in order), a small pool for
 * network calls, one for other background work, and the main thread for results.
 */
public class AppExecutors {
    private final Executor diskIO = new SingleThreadExecutor();
    private final Executor network = Executors.newFixedThreadPool(3);
    private final Executor background = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainThread = mainHandler::post;

    public Executor getDiskIOExecutor() {
        return diskIO;
    }

    public Executor getNetworkExecutor() {
        return network;
    }

    public Executor getBackgroundExecutor() {
        return background;
    }

    public Executor getMainThreadExecutor() {
        return mainThread;
    }
}
