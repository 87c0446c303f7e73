/*
 * Contract for a presenter that validates and submits login credentials with a captcha.
 */
package com.lorleria.purebook.universal;

import com.lorleria.purebook.BasePresenter;

public interface LoginPresenter extends BasePresenter {

    void login(String name, String password, String captchaText);

}
