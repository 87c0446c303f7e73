/*
 * Keeps the logged-in user in memory, in front of a local and a remote user source. getUser
 * answers from memory, or else loads from the local source and keeps the result. login goes to the
 * remote source and, on success, caches the user and saves it locally; logout clears the local
 * source and then memory. Callers get deep copies of the cached User. The shared instance is read
 * and written through getInstance and setInstance, and Companion.create replaces it when either
 * source differs by reference.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.User;
import com.lorleria.purebook.exception.UnsupportedMethodException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserRepository implements UserDataSource {
  private static UserRepository instance;

  /**
   * Built once, passing a null marker to Companion's public constructor.
   */
  public static final Companion Companion = new Companion(null);

  private final UserDataSource localDataSource;

  private final UserDataSource remoteDataSource;

  /**
   * Null until a local load or a login succeeds; logout resets it.
   */
  private User cachedUser;

  public static UserRepository getInstance() {
    // Returns null before create or setInstance has run.
    return instance;
  }

  public static void setInstance(UserRepository repository) {
    instance = repository;
  }

  public static UserRepository create(UserDataSource userLocalDataSource, UserDataSource userRemoteDataSource) {
    return Companion.create(userLocalDataSource, userRemoteDataSource);
  }

  private UserRepository(UserDataSource userLocalDataSource, UserDataSource userRemoteDataSource) {
    localDataSource = checkNotNull(userLocalDataSource);
    remoteDataSource = checkNotNull(userRemoteDataSource);
  }

  @Override
  public void saveUser(User user) {
    // The user is saved only through login, via the local source.
    throw new UnsupportedMethodException();
  }

  @Override
  public void getUser(final DataCallback<User> callback) {
    User user = cachedUser;
    if (user != null) {
      // A deep copy keeps the caller's changes out of cachedUser.
      callback.onSuccess(user.deepClone());
    } else {
      localDataSource.getUser(new DataCallback<User>() {
        @Override
        public void onError(ErrorType error) {
          // cachedUser stays null, so the next call asks the local source again.
          callback.onError(error);
        }

        @Override
        public void onSuccess(User user) {
          cachedUser = user;
          callback.onSuccess(user.deepClone());
        }
      });
    }
  }

  @Override
  public void login(String loginName, String password, String captchaId, String captcha, final DataCallback<User> callback) {
    remoteDataSource.login(loginName, password, captchaId, captcha, new DataCallback<User>() {
      @Override
      public void onError(ErrorType error) {
        callback.onError(error);
      }

      @Override
      public void onSuccess(User user) {
        // Cached before the callback runs, so a getUser from inside the callback is answered from
        // memory.
        cachedUser = user;
        localDataSource.saveUser(user);

        // The cached and saved objects are the same reference; only the caller gets a copy.
        callback.onSuccess(user.deepClone());
      }
    });
  }

  @Override
  public void logout() {
    // The local logout runs before memory is cleared.
    localDataSource.logout();
    cachedUser = null;
  }

  /**
   * The marker is ignored; this constructor only delegates to the private one.
   */
  public UserRepository(UserDataSource userLocalDataSource, UserDataSource userRemoteDataSource, DefaultConstructorMarker marker) {
    this(userLocalDataSource, userRemoteDataSource);
  }

  public static final class Companion {
    /**
     * Builds the instance once; a call with other sources than the held instance's (those of a
     * new Application) builds a new one.
     */
    public final UserRepository create(UserDataSource userLocalDataSource, UserDataSource userRemoteDataSource) {
      UserRepository instance = UserRepository.getInstance();
      // Compared by reference, so only the very same source objects keep the held instance.
      if (instance == null || instance.localDataSource != userLocalDataSource
          || instance.remoteDataSource != userRemoteDataSource) {
        UserRepository.setInstance(new UserRepository(userLocalDataSource, userRemoteDataSource, null));
      }

      // Reads the field again so the newly set instance is the one returned.
      return UserRepository.getInstance();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
