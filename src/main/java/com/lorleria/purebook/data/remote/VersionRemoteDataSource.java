/*
 * Fetches the Version from VersionApi and hands it to a DataCallback. One shared instance holds
 * the VersionApi. fetchVersion queues an asynchronous call with no token check and reports ANY for
 * an unsuccessful status or a call failure, DATA for an empty body, and the Version itself
 * otherwise.
 */
package com.lorleria.purebook.data.remote;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.VersionSource;
import com.lorleria.purebook.data.source.remote.api.VersionApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionRemoteDataSource implements VersionSource {
  /**
   * Marked volatile so the double-checked lock publishes a fully built instance.
   */
  private static volatile VersionRemoteDataSource instance;

  private VersionApi apiService;

  private VersionRemoteDataSource(VersionApi apiService) {
    this.apiService = checkNotNull(apiService);
  }

  /**
   * Double-checked locking builds the instance once, and later calls return it and ignore their
   * apiService.
   */
  public static VersionRemoteDataSource getInstance(VersionApi apiService) {
    if (instance == null) {
      synchronized (VersionRemoteDataSource.class) {
        if (instance == null) {
          instance = new VersionRemoteDataSource(apiService);
        }
      }
    }
    return instance;
  }

  @Override
  public void fetchVersion(DataCallback<Version> callback) {
    apiService
        .getVersion()
        .enqueue(new Callback<Version>() {
              @Override
              public void onResponse(Call<Version> call, Response<Version> response) {
                // When response.isSuccessful() is false, ANY is reported before the body is read.
                if (!response.isSuccessful()) {
                  callback.onError(ErrorType.ANY);
                  return;
                }
                Version version = response.body();
                if (version == null) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                // The Version is passed on as Retrofit converted it, with no check of its fields.
                callback.onSuccess(version);
              }

              @Override
              public void onFailure(Call<Version> call, Throwable throwable) {
                callback.onError(ErrorType.ANY);
              }
            });
  }
}
