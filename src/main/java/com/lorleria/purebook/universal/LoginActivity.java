package com.lorleria.purebook.universal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityLoginBinding;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

/**
 * Login screen. The presenter decides when errors, the captcha and progress appear; this class
 * only changes widgets and forwards clicks.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private ActivityLoginBinding binding;

    public LoginActivity() {
    }

    @Override
    protected View createContentView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is used right after this call, so createContentView must already have inflated
        // it here.
        super.onCreate(savedInstanceState);
        AppInjector.startLogin(this);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.registerLink.setOnClickListener(this::onRegisterClick);
    }

    @Override
    public void showInputErrors() {
        // Both fields get the same message, unlike showNameError and showPasswordError, which each
        // mark one field.
        binding.loginNameLayout.setError(getString(R.string.login_error));
        binding.passwordLayout.setError(getString(R.string.login_error));
    }

    @Override
    public void showCaptcha(String random) {
        binding.captchaLayout.setVisibility(View.VISIBLE);
        // The random token is appended without encoding, so it must already be URL-safe.
        GlideApp.with(getActivityContext()).loadFromString((
                new StringBuilder(80)
                        .append("http://").append(getSettings().getNetworkHost())
                        .append("/androidapi/getCaptcha?sign=&random=").append(random)
                        .toString()
        )).setTransitionOptions(DrawableTransitionOptions.withCrossFade()).applyCardPlaceholder().into(binding.captchaImage);
    }

    @Override
    public void showLoginProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginProgress() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump when
        // progress toggles.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoInternet() {
        ToastUtils.showPlatformLongToastRes(getApplicationContext(), R.string.network_unavailable);
    }

    @Override
    public void showLoginSuccess() {
        MainActivity.launch(this);
    }

    private void onLoginClick(View view) {
        // Only the captcha is trimmed. Name and password are sent exactly as typed, spaces
        // included.
        getPresenter().login(
                binding.loginNameInput.getText().toString(),
                binding.passwordInput.getText().toString(),
                binding.captchaInput.getText().toString().trim()
        );
    }

    private void onRegisterClick(View view) {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://my.jjwxc.net/register/usersecurity.php?source=wap")
        ));
    }

    @Override
    public void resetLoginButtonText() {
        binding.loginButton.setText(getString(R.string.login_sign_in));
    }

    @Override
    public void clearLoginButtonText() {
        binding.loginButton.setText("");
    }

    @Override
    public void enableLoginButton() {
        binding.loginButton.setAlpha(1.0f);
        binding.loginButton.setClickable(true);
    }

    @Override
    public void disableLoginButton() {
        binding.loginButton.setAlpha(0.5f);
        // setClickable(false) is what blocks taps. The 0.5 alpha only dims the button.
        binding.loginButton.setClickable(false);
    }

    @Override
    public void showNameError() {
        binding.loginNameLayout.setError(getString(R.string.login_error_invalid_login_name));
    }

    @Override
    public void hideNameError() {
        binding.loginNameLayout.setError(null);
        // Clearing the text alone leaves the error area reserved. Disabling the error also
        // collapses that space.
        binding.loginNameLayout.setErrorEnabled(false);
    }

    @Override
    public void showPasswordError() {
        binding.passwordLayout.setError(getString(R.string.login_error_invalid_password));
    }

    @Override
    public void hidePasswordError() {
        binding.passwordLayout.setError(null);
        binding.passwordLayout.setErrorEnabled(false);
    }

    @Override
    public void showCaptchaError() {
        ToastUtils.showLongToastRes(getApplicationContext(), R.string.login_captcha_prompt);
    }
}
