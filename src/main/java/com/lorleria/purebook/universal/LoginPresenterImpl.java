package com.lorleria.purebook.universal;

import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.UserRepository;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.DataInitializer;
import com.lorleria.purebook.util.EmptyListeners;

import e.c.b.a.e_2;
import e.c.b.a.f_2;

/**
 * Validates the login form, sends the login request, and reacts to each error type.
 */
public class LoginPresenterImpl implements LoginPresenter {

    private final UserRepository loginRepository;
    private LoginView view;
    private AuthManager cookieStore;
    private DataInitializer sessionManager;
    /**
     * Sent with every login attempt. Certain errors replace it with the current time in
     * milliseconds as a decimal string.
     */
    private String captchaToken = "";

    public LoginPresenterImpl(UserRepository loginRepository,
                              AuthManager cookieStore,
                              DataInitializer sessionManager,
                              LoginView view) {
        this.loginRepository = e_2.i(loginRepository);
        this.cookieStore = e_2.i(cookieStore);
        this.sessionManager = e_2.i(sessionManager);
        this.view = e_2.i(view);
        this.view.setPresenter(this);
    }

    @Override
    public void login(String name, String password, String captchaText) {
        boolean nameValid = !f_2.a(name);
        boolean passValid = !f_2.a(password);
        // A request is sent only when both the name and password checks pass.
        if (!nameValid && !passValid) {
            view.showNameError();
            view.showPasswordError();
            return;
        }
        if (!nameValid) {
            view.showNameError();
            view.hidePasswordError();
            return;
        }
        if (!passValid) {
            view.showPasswordError();
            view.showAccountError();
            return;
        }
        view.showAccountError();
        view.hidePasswordError();
        showLoginStarted();
        loginRepository.login(name, password, captchaToken, captchaText, new DataCallback<User>() {
            @Override
            public void onError(ErrorType errorType) {
                switch (errorType) {
                    case INPUT:
                        // An INPUT error makes a new token only if one already exists; the first
                        // one only shows the captcha prompt.
                        if (!captchaToken.isEmpty()) {
                            view.saveCaptchaToken(captchaToken = String.valueOf(System.currentTimeMillis()));
                        }
                        view.showCaptchaPrompt();
                        break;
                    case BUSINESS_0:
                        // BUSINESS_0 always replaces the token, so the next attempt sends a fresh
                        // one.
                        view.saveCaptchaToken(captchaToken = String.valueOf(System.currentTimeMillis()));
                        break;
                    case BUSINESS_2:
                        view.showAccountLocked();
                        break;
                    default:
                        view.showLoginFailed();
                        break;
                }
                // Runs on every error type, after its specific handling.
                showLoginFinished();
            }

            @Override
            public void onSuccess(User user) {
                // Credentials are stored before the data preload and before the view hears of
                // success.
                cookieStore.saveCredentials(user.getToken(), user.getCookie());
                sessionManager.preloadData();
                view.onLoginSuccess();
                showLoginFinished();
            }
        });
    }

    private void showLoginStarted() {
        view.disableLoginButton();
        view.showLoginProgress();
        view.hideLoginProgress();
    }

    private void showLoginFinished() {
        view.hideNameError();
        view.hideInputErrors();
        view.hideAccountError();
    }

    @Override
    public void bindView() {
        // Replaces the view so late login callbacks no longer reach the original view.
        view = EmptyListeners.emptyUniversalNavCallback();
    }
}
