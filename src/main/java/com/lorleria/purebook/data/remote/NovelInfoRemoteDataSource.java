/*
 * Fetches one novel's details from ApiService and passes them to a DataCallback after turning the
 * HTML intro into trimmed plain text; saving is not supported, and one instance is shared through
 * getInstance.
 */
package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.NovelInfoSource;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.HtmlTextUtils;

import com.google.common.base.Preconditions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lorleria.purebook.data.repository.ErrorType.ANY;
import static com.lorleria.purebook.data.repository.ErrorType.DATA;

public class NovelInfoRemoteDataSource implements NovelInfoSource {

    private static volatile NovelInfoRemoteDataSource instance;

    private ApiService apiService;

    private NovelInfoRemoteDataSource(ApiService apiService) {
        this.apiService = Preconditions.checkNotNull(apiService);
    }

    /**
     * Only the first call's apiService is used; later calls return the same instance.
     */
    public static NovelInfoRemoteDataSource getInstance(ApiService apiService) {
        if (instance == null) {
            synchronized (NovelInfoRemoteDataSource.class) {
                if (instance == null) {
                    instance = new NovelInfoRemoteDataSource(apiService);
                }
            }
        }
        return instance;
    }

    @Override
    public void getNovelInfo(String novelId, DataCallback<NovelInfo> callback) {
        // Unlike the favorite and message sources, no session token is checked before this
        // request.
        apiService.getNovelInfo(206, novelId).enqueue(new Callback<NovelInfo>() {
                @Override
                public void onResponse(Call<NovelInfo> call, Response<NovelInfo> response) {
                    if (response.isSuccessful()) {
                        NovelInfo novelInfo = response.body();
                        // Any non-null code is treated as an error body and reported as DATA, not
                        // AUTHENTICATION.
                        if (novelInfo == null || novelInfo.getCode() != null) {
                            callback.onError(DATA);
                            return;
                        }

                        // The intro is converted and trimmed in place on the returned object
                        // before it reaches the caller.
                        novelInfo.setNovelIntro(HtmlTextUtils.htmlToText(novelInfo.getNovelIntro()).trim());
                        callback.onSuccess(novelInfo);
                        return;
                    }
                    callback.onError(ANY);
                }

                @Override
                public void onFailure(Call<NovelInfo> call, Throwable t) {
                    callback.onError(ANY);
                }
            }
        );
    }

    @Override
    public void saveNovelInfo(NovelInfo novelInfo) {
        // Storing is not supported by this remote source; every call throws
        // UnsupportedMethodException.
        throw new UnsupportedMethodException();
    }
}
