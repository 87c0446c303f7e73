/*
 * Answers getNovelInfo from the primary source first: on success the caller receives a deep clone
 * and the original is stored in the fallback source, and on any error the request goes to fallback
 * with the caller's callback, whose answer is passed on as is. saveNovelInfo writes only to
 * fallback. getInstance rebuilds the shared instance whenever either source differs by identity.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.NovelInfo;

public class FallbackNovelInfoSource implements NovelInfoSource {

    private static FallbackNovelInfoSource instance;

    private NovelInfoSource primary;
    private NovelInfoSource fallback;

    private FallbackNovelInfoSource(NovelInfoSource primary, NovelInfoSource fallback) {
        this.primary = checkNotNull(primary);
        this.fallback = checkNotNull(fallback);
    }

    public static FallbackNovelInfoSource getInstance(NovelInfoSource primary,
                                                      NovelInfoSource fallback) {
        if (instance == null || instance.primary != primary || instance.fallback != fallback) {
            instance = new FallbackNovelInfoSource(primary, fallback);
        }
        return instance;
    }

    @Override
    public void getNovelInfo(String novelId, DataCallback<NovelInfo> callback) {
        primary.getNovelInfo(novelId, new DataCallback<NovelInfo>() {
            @Override
            public void onSuccess(NovelInfo result) {
                callback.onSuccess(result.deepClone());
                fallback.saveNovelInfo(result);
            }

            @Override
            public void onError(ErrorType errorType) {
                // The error type is ignored; every error goes to fallback.
                fallback.getNovelInfo(novelId, callback);
            }
        });
    }

    @Override
    public void saveNovelInfo(NovelInfo novelInfo) {
        fallback.saveNovelInfo(novelInfo);
    }

}
