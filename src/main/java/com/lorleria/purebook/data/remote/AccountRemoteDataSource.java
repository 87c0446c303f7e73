/*
 * Fetches an Account through ApiService.getUserCenter and turns the result into a DataCallback
 * outcome. One shared instance holds the ApiService and AuthManager. fetchAccount first asks
 * AuthManager for a token and, if there is one, queues an asynchronous call whose response maps
 * either to onSuccess or to a single ErrorType. Each path through fetchAccount ends in exactly one
 * callback call.
 */
package com.lorleria.purebook.data.remote;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.repository.AccountSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.util.AuthManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRemoteDataSource implements AccountSource {

  /**
   * Marked volatile so the double-checked lock in getInstance hands other threads a fully built
   * object.
   */
  private static volatile AccountRemoteDataSource instance;

  private ApiService apiService;

  private AuthManager sessionManager;

  private AccountRemoteDataSource(ApiService apiService, AuthManager sessionManager) {
    this.apiService = checkNotNull(apiService);
    this.sessionManager = checkNotNull(sessionManager);
  }

  /**
   * Double-checked locking builds the instance on the first call, and later calls return it and
   * ignore their arguments. checkNotNull in the constructor throws NullPointerException on a null
   * argument, which leaves instance null.
   */
  public static AccountRemoteDataSource getInstance(
      ApiService apiService, AuthManager sessionManager) {
    if (instance == null) {
      synchronized (AccountRemoteDataSource.class) {
        if (instance == null) {
          instance = new AccountRemoteDataSource(apiService, sessionManager);
        }
      }
    }
    return instance;
  }

  @Override
  public void fetchAccount(DataCallback<Account> callback) {
    // Without a token no request is sent, and AUTHENTICATION is reported at once on the caller's
    // thread.
    if (sessionManager.getToken() == null) {
      callback.onError(ErrorType.AUTHENTICATION);
      return;
    }
    apiService
        .getUserCenter(206)
        .enqueue(new Callback<Account>() {
              @Override
              public void onResponse(Call<Account> call, Response<Account> response) {
                if (response.isSuccessful()) {
                  Account account = response.body();
                  if (account == null) {
                    // A successful HTTP status with an empty body counts as bad data, not success.
                    callback.onError(ErrorType.DATA);
                  } else {
                    // Any non-null code maps to AUTHENTICATION, whatever its value, even though
                    // response.isSuccessful() held.
                    if (account.getCode() == null) {
                      callback.onSuccess(account);
                    } else {
                      callback.onError(ErrorType.AUTHENTICATION);
                    }
                  }
                  return;
                }
                // When response.isSuccessful() is false the body is not read and ANY is reported.
                callback.onError(ErrorType.ANY);
              }

              @Override
              public void onFailure(Call<Account> call, Throwable e) {
                // Any Throwable from the call is reported as ANY, the same as an unsuccessful HTTP
                // status.
                callback.onError(ErrorType.ANY);
              }
            });
  }
}
