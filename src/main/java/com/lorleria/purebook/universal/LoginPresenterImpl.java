/*
 * Drives the login screen: login checks that name and password are non-empty, flags each missing
 * field on the view, then disables the button, shows progress and hands the credentials plus
 * captcha to the user repository. The callback turns repository error types into view messages or
 * a fresh captcha. On success it stores the returned token and cookie through AuthManager before
 * preloading data. captchaToken is kept between calls, so a captcha issued after one failed
 * attempt is sent with the next attempt. onDestroy swaps the view for an empty implementation, so
 * callbacks arriving afterwards update that empty view.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.UserRepository;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.DataInitializer;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public class LoginPresenterImpl implements LoginPresenter {

    private final UserRepository loginRepository;
    private LoginView view;
    private AuthManager authManager;
    private DataInitializer dataInitializer;
    /**
     * Empty until the repository reports BUSINESS_0; each new token is the current time in
     * milliseconds as text, and it is passed to showCaptcha.
     */
    private String captchaToken = "";

    public LoginPresenterImpl(UserRepository loginRepository,
                              AuthManager authManager,
                              DataInitializer dataInitializer,
                              LoginView view) {
        this.loginRepository = Preconditions.checkNotNull(loginRepository);
        this.authManager = Preconditions.checkNotNull(authManager);
        this.dataInitializer = Preconditions.checkNotNull(dataInitializer);
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void login(String name, String password, String captchaText) {
        boolean nameValid = !Strings.isNullOrEmpty(name);
        boolean passValid = !Strings.isNullOrEmpty(password);
        if (!nameValid && !passValid) {
            view.showNameError();
            view.showPasswordError();
            return;
        }
        // Each branch sets both field indicators, so a field fixed since the previous attempt has
        // its error cleared.
        if (!nameValid) {
            view.showNameError();
            view.hidePasswordError();
            return;
        }
        if (!passValid) {
            view.showPasswordError();
            view.hideNameError();
            return;
        }
        view.hideNameError();
        view.hidePasswordError();
        showLoginStarted();
        loginRepository.login(name, password, captchaToken, captchaText, new DataCallback<User>() {
            @Override
            public void onError(ErrorType errorType) {
                switch (errorType) {
                    case INPUT:
                        if (!captchaToken.isEmpty()) {
                            // Refreshes the captcha only when one is already in use; with no token
                            // yet, only the captcha error is shown.
                            view.showCaptcha(captchaToken = String.valueOf(System.currentTimeMillis()));
                        }
                        view.showCaptchaError();
                        break;
                    case BUSINESS_0:
                        view.showCaptcha(captchaToken = String.valueOf(System.currentTimeMillis()));
                        break;
                    case BUSINESS_2:
                        view.showInputErrors();
                        break;
                    default:
                        view.showNoInternet();
                        break;
                }
                // Runs after every error branch, so the button and progress always return to their
                // idle state.
                showLoginFinished();
            }

            @Override
            public void onSuccess(User user) {
                authManager.saveCredentials(user.getToken(), user.getCookie());
                dataInitializer.preloadData();
                view.showLoginSuccess();
                showLoginFinished();
            }
        });
    }

    private void showLoginStarted() {
        view.disableLoginButton();
        view.showLoginProgress();
        view.clearLoginButtonText();
    }

    private void showLoginFinished() {
        view.enableLoginButton();
        view.hideLoginProgress();
        view.resetLoginButtonText();
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptyLoginView();
    }
}
