/*
 * Binds the list, progress bar, retry button and empty-history label of the deposit history screen
 * into the activity's fields, and clears the same four on unbind. The base binding runs first
 * here, and unbind reverses that order by clearing these fields before calling the base unbind.
 */
package com.lorleria.purebook.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AccountDepositHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDepositHistoryActivity target;

  public AccountDepositHistoryActivity_ViewBinding(AccountDepositHistoryActivity target, View
      view) {
    super(target, view);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    target.btnRetry = Utils.findRequiredViewAsType(view, R.id.btn_retry, "field 'btnRetry'",
        Button.class);
    // This label is required like the other three, so a layout without tv_empty_deposit_history
    // makes construction throw.
    target.tvEmptyDepositHistory = Utils.findRequiredViewAsType(view,
        R.id.tv_empty_deposit_history, "field 'tvEmptyDepositHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes a repeated unbind
    // throw instead of failing on a null target.
    AccountDepositHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.btnRetry = null;
    target.tvEmptyDepositHistory = null;

    super.unbind();
  }
}
