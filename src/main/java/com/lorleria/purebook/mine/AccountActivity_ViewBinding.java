/*
 * Binds the account screen's container layout to its llContainer field after the base binding
 * runs. unbind clears that field before the base binding's own cleanup and throws if called twice.
 */
package com.lorleria.purebook.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target, View view) {
    super(target, view);
    this.target = target;

    // The quoted description goes into the exception raised when ll_container is missing from the
    // view.
    target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container,
        "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;

    super.unbind();
  }
}
