/*
 * Clears Glide's memory cache on the calling thread and queues its disk cache clear on the app's
 * disk I/O executor.
 */
package com.lorleria.purebook.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Empties Glide's image caches: memory at once, disk in the background.
 */
public class GlideCacheManager {
    private final Context context;

    private GlideCacheManager(Context context) {
        this.context = context;
    }

    public static GlideCacheManager getInstance(Context context) {
        return new GlideCacheManager(context.getApplicationContext());
    }

    public void clearCaches() {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        // Glide's clearDiskCache must not run on the main thread, so it is handed to the
        // background executor.
        AppInjector.getAppExecutors().getDiskIOExecutor().execute(glide::clearDiskCache);
    }
}
