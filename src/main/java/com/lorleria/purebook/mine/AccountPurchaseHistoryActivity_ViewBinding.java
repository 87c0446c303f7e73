/*
 * Binds eight views of the purchase history screen into the activity's fields: the list, progress
 * bar, year and month labels, previous and next date arrows, retry button and empty-history label.
 * The constructor calls the base binding first. unbind nulls all eight and then hands over to the
 * base unbind, so the base fields outlive these.
 */
package com.lorleria.purebook.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AccountPurchaseHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountPurchaseHistoryActivity target;

  public AccountPurchaseHistoryActivity_ViewBinding(AccountPurchaseHistoryActivity target,
      View view) {
    super(target, view);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    // Each lookup throws if its id is missing or the view has a different type, so once
    // construction succeeds all eight fields are set.
    target.tvYear = Utils.findRequiredViewAsType(view, R.id.tv_year, "field 'tvYear'",
        TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tvMonth'",
        TextView.class);
    target.ivDatePrevious = Utils.findRequiredViewAsType(view, R.id.iv_date_previous,
        "field 'ivDatePrevious'", ImageView.class);
    target.ivDateNext = Utils.findRequiredViewAsType(view, R.id.iv_date_next,
        "field 'ivDateNext'", ImageView.class);
    target.btnRetry = Utils.findRequiredViewAsType(view, R.id.btn_retry, "field 'btnRetry'",
        Button.class);
    target.tvEmptyPurchaseHistory = Utils.findRequiredViewAsType(view,
        R.id.tv_empty_purchase_history, "field 'tvEmptyPurchaseHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountPurchaseHistoryActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.ivDatePrevious = null;
    target.ivDateNext = null;
    target.btnRetry = null;
    target.tvEmptyPurchaseHistory = null;

    super.unbind();
  }
}
