/*
 * Fetches ranking data from the API by enqueuing one asynchronous call and passing either the
 * unwrapped payload or an error category to the caller's callback. A lazily created single
 * instance holds the ApiService; getInstance creates it on first use, and getKingRankings is its
 * only operation.
 */
package com.lorleria.purebook.data.remote;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.data.KingRankings;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.KingRankingsDataSource;
import com.lorleria.purebook.data.source.remote.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KingRankingRemoteDataSource implements KingRankingsDataSource {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    private static volatile KingRankingRemoteDataSource instance;

    private ApiService api;

    private KingRankingRemoteDataSource(ApiService api) {
        this.api = Preconditions.checkNotNull(api);
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the api passed on later
     * calls is not used.
     */
    public static KingRankingRemoteDataSource getInstance(ApiService api) {
        if (instance == null) {
            synchronized (KingRankingRemoteDataSource.class) {
                if (instance == null) {
                    instance = new KingRankingRemoteDataSource(api);
                }
            }
        }
        return instance;
    }

    @Override
    public void getKingRankings(String startDate, final DataCallback<KingRankings.Data> callback) {
        // Outcomes map as follows: a non-2xx response or a transport failure gives ANY, a missing
        // body or missing data gives DATA, and otherwise the inner data goes to onSuccess.
        api.getKingRankings(206, startDate).enqueue(new Callback<KingRankings>() {
            @Override
            public void onResponse(Call<KingRankings> call, Response<KingRankings> response) {
                if (!response.isSuccessful()) {
                    callback.onError(ErrorType.ANY);
                    return;
                }
                KingRankings kingRankings = response.body();
                if (kingRankings == null || kingRankings.getData() == null) {
                    callback.onError(ErrorType.DATA);
                    return;
                }
                callback.onSuccess(kingRankings.getData());
            }

            @Override
            public void onFailure(Call<KingRankings> call, Throwable t) {
                callback.onError(ErrorType.ANY);
            }
        });
    }
}
