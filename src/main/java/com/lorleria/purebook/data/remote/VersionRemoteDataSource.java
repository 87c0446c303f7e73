package com.lorleria.purebook.data.remote;

import static e.c.b.a.e_2.i;

import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.VersionSource;
import com.lorleria.purebook.data.source.remote.api.VersionApi;

import k.b_2;
import k.d_2;
import k.r;

/**
 * Fetches version info. Unlike the account and author sources, it needs no token.
 */
public class VersionRemoteDataSource implements VersionSource {
  private static volatile VersionRemoteDataSource instance;

  private VersionApi apiService;

  private VersionRemoteDataSource(VersionApi apiService) {
    this.apiService = i(apiService);
  }

  /**
   * Same double-checked singleton; apiService passed on later calls is ignored.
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
        .b(
            new d_2<Version>() {
              @Override
              public void a(b_2<Version> call, r<Version> response) {
                // When response.e() is false, ANY is reported before the body is read.
                if (!response.e()) {
                  callback.onError(ErrorType.ANY);
                  return;
                }
                Version version = response.a();
                // A missing body is DATA. No code field is checked, so any body that arrives
                // counts as success.
                if (version == null) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                callback.onSuccess(version);
              }

              @Override
              public void b(b_2<Version> call, Throwable throwable) {
                callback.onError(ErrorType.ANY);
              }
            });
  }
}
