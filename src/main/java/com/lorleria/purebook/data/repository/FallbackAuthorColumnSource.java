/*
 * Answers getAuthorColumn from the fallback source first: on success the caller receives a deep
 * clone and the original is written into the primary source, and on any error the same request
 * goes to primary with the caller's own callback. saveAuthorColumn writes only to primary.
 * getInstance reuses the shared instance unless either source differs by identity.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.AuthorColumn;

public class FallbackAuthorColumnSource implements AuthorColumnSource {

    private static FallbackAuthorColumnSource instance;

    private AuthorColumnSource primary;
    private AuthorColumnSource fallback;

    private FallbackAuthorColumnSource(AuthorColumnSource primary, AuthorColumnSource fallback) {
        this.primary = checkNotNull(primary);
        this.fallback = checkNotNull(fallback);
    }

    public static FallbackAuthorColumnSource getInstance(AuthorColumnSource primary,
                                                         AuthorColumnSource fallback) {
        if (instance == null || instance.primary != primary || instance.fallback != fallback) {
            instance = new FallbackAuthorColumnSource(primary, fallback);
        }
        return instance;
    }

    @Override
    public void saveAuthorColumn(AuthorColumn authorColumn) {
        primary.saveAuthorColumn(authorColumn);
    }

    @Override
    public void getAuthorColumn(String columnId, DataCallback<AuthorColumn> callback) {
        fallback.getAuthorColumn(columnId, new DataCallback<AuthorColumn>() {
            @Override
            public void onSuccess(AuthorColumn result) {
                // The caller gets result.deepClone() while primary stores result itself.
                callback.onSuccess(result.deepClone());
                primary.saveAuthorColumn(result);
            }

            @Override
            public void onError(ErrorType errorType) {
                primary.getAuthorColumn(columnId, callback);
            }
        });
    }

}
