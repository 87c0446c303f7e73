/*
 * Binds the login screen's name and password fields, their input layouts, the sign-in button, the
 * progress bar and the register link on top of the base activity binding. unbind clears them and
 * then releases the base binding.
 */
package com.lorleria.purebook.universal;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The superclass binding is built before this class stores target or sets any field.
    super(target, source);

    this.target = target;

    target.etLoginName = Utils.c(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.tilLoginName = Utils.c(source, R.id.til_login_name, "field 'tilLoginName'", TextInputLayout.class);
    target.etPassword = Utils.c(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tilPassword = Utils.c(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.btnSignIn = Utils.c(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvRegister = Utils.c(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.etLoginName = null;
    target.tilLoginName = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.btnSignIn = null;
    target.progressBar = null;
    target.tvRegister = null;

    // The base binding is released last, after this class's own fields, which reverses the order
    // of construction.
    super.unbind();
  }
}
