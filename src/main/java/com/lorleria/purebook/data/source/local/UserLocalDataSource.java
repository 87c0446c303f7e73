/*
 * Gives the repository layer asynchronous access to the stored user. saveUser and logout hand the
 * DAO call to the disk executor and return at once, with nothing reported back. getUser reads on
 * that executor and then posts the outcome to the main-thread executor. Signing in is not handled
 * locally.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.UserDataSource;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;

/**
 * The signed-in user kept on this device. Database work runs on the disk executor; results arrive
 * on the main thread.
 */
public class UserLocalDataSource implements UserDataSource {
    private final UserDao userDao;
    private final AppExecutors appExecutors;

    public UserLocalDataSource(UserDao userDao, AppExecutors appExecutors) {
        this.userDao = checkNotNull(userDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    @Override
    public void saveUser(User user) {
        appExecutors.getDiskIOExecutor().execute(() -> userDao.saveUser(user));
    }

    /**
     * Signed out (no stored user) is reported as AUTHENTICATION.
     */
    @Override
    public void getUser(DataCallback<User> callback) {
        // The read runs on the disk executor, and the callback is posted to the main thread so
        // views can be touched inside it.
        appExecutors.getDiskIOExecutor().execute(() -> {
            User user = userDao.getUser();
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(ErrorType.AUTHENTICATION);
                }
            });
        });
    }

    /**
     * Signing in is the server's job.
     */
    @Override
    public void login(String loginName, String password, String captchaToken, String captcha,
                      DataCallback<User> callback) {
        // Callers must sign in through a source that talks to the server; this one always throws.
        throw new UnsupportedMethodException();
    }

    @Override
    public void logout() {
        // Deleting the stored row is the whole local sign-out.
        appExecutors.getDiskIOExecutor().execute(userDao::deleteUser);
    }
}
