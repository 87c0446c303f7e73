package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;

/**
 * Login screen operations. saveCaptchaToken receives each new token the presenter generates.
 */
public interface LoginView extends BaseView<LoginPresenter> {

    void showNameError();

    void hideNameError();

    void showPasswordError();

    void hidePasswordError();

    void showLoginFailed();

    void showAccountLocked();

    void disableLoginButton();

    void showLoginProgress();

    void hideLoginProgress();

    void showCaptchaPrompt();

    void hideInputErrors();

    void onLoginSuccess();

    void showAccountError();

    void hideAccountError();

    void saveCaptchaToken(String captchaToken);

}
