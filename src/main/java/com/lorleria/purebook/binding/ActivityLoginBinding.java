/*
 * Inflates or wraps the login layout and resolves its ten views into typed fields: name and
 * password inputs with their wrapping layouts, the captcha row with its input and image, the
 * sign-in button, a progress bar and the register text. inflate leaves attaching to the caller's
 * flag and delegates to bind, which checks each id in field order and throws on the first absent
 * one.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.lorleria.purebook.R;

/**
 * Every field is set only through the private constructor, which bind calls after all lookups
 * succeed, so the NonNull marks hold for any instance.
 */
public final class ActivityLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout loginNameLayout;

  @NonNull
  public final EditText loginNameInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordInput;

  /**
   * Required like every other view; whether the captcha row is shown is left to the screen, the
   * binding only demands that it exists in the layout.
   */
  @NonNull
  public final LinearLayout captchaLayout;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView registerLink;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout loginNameLayout, @NonNull EditText loginNameInput,
      @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordInput,
      @NonNull LinearLayout captchaLayout, @NonNull EditText captchaInput,
      @NonNull ImageView captchaImage, @NonNull Button loginButton,
      @NonNull ProgressBar progressBar, @NonNull TextView registerLink) {
    this.rootView = rootView;
    this.loginNameLayout = loginNameLayout;
    this.loginNameInput = loginNameInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.captchaLayout = captchaLayout;
    this.captchaInput = captchaInput;
    this.captchaImage = captchaImage;
    this.loginButton = loginButton;
    this.progressBar = progressBar;
    this.registerLink = registerLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with a parent the inflater can use its
   * layout params while leaving attaching to the check below.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The labelled block gives all ten lookups one shared failure path, with id naming the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.til_login_name;
      TextInputLayout loginNameLayout = rootView.findViewById(id);
      if (loginNameLayout == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      EditText loginNameInput = rootView.findViewById(id);
      if (loginNameInput == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      LinearLayout captchaLayout = rootView.findViewById(id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText captchaInput = rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView captchaImage = rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerLink = rootView.findViewById(id);
      if (registerLink == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the top view must be a LinearLayout for
      // this cast.
      return new ActivityLoginBinding((LinearLayout) rootView, loginNameLayout, loginNameInput,
          passwordLayout, passwordInput, captchaLayout, captchaInput, captchaImage, loginButton,
          progressBar, registerLink);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
