/*
 * Binds a web view and a progress bar from the given view tree into the activity's fields, and
 * clears both on unbind.
 */
package com.lorleria.purebook.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AccountDepositActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDepositActivity target;

  public AccountDepositActivity_ViewBinding(AccountDepositActivity target, View view) {
    super(target, view);
    this.target = target;

    // Both lookups fail at once with an exception if their id is missing or the view has another
    // type, so a successfully built binding leaves both fields non-null.
    target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'",
        WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AccountDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
