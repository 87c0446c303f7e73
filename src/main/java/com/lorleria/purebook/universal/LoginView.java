/*
 * Screen callbacks the login presenter uses to toggle field errors, button and progress states,
 * error messages, login success and captcha display.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.BaseView;

/**
 * Login screen operations. showCaptcha receives each new captcha token the presenter generates.
 */
public interface LoginView extends BaseView<LoginPresenter> {

    void showNameError();

    void hideNameError();

    void showPasswordError();

    void hidePasswordError();

    void showNoInternet();

    void showInputErrors();

    void disableLoginButton();

    void enableLoginButton();

    void showLoginProgress();

    void hideLoginProgress();

    void clearLoginButtonText();

    void resetLoginButtonText();

    void showCaptchaError();

    void showLoginSuccess();

    /**
     * The presenter keeps the same string and sends it as the captcha token on the next login
     * request.
     */
    void showCaptcha(String random);

}
