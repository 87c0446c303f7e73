/*
 * Fills six view fields of BatchPurchaseActivity from the given source view: the RecyclerView
 * list, the balance and total price TextViews, and the purchase FrameLayout with its ProgressBar
 * and TextView. unbind reverses this by setting the same six fields to null and then calling the
 * base unbind. The stored activity acts as the bound flag: it is set in the constructor and
 * cleared on the first unbind, so unbind can succeed only once.
 */
package com.lorleria.purebook.reader;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.a.d_2;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class BatchPurchaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BatchPurchaseActivity activity;

  public BatchPurchaseActivity_ViewBinding(BatchPurchaseActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.recyclerView = d_2.c(source, R.id.recycler_view,
            "field 'recyclerView'", RecyclerView.class);
    activity.tvBalance = d_2.c(source, R.id.tv_balance,
            "field 'tvBalance'", TextView.class);
    activity.tvTotalPrice = d_2.c(source, R.id.tv_total_price,
            "field 'tvTotalPrice'", TextView.class);
    activity.flPurchase = d_2.c(source, R.id.fl_purchase,
            "field 'flPurchase'", FrameLayout.class);
    activity.progressBar = d_2.c(source, R.id.progress_bar,
            "field 'progressBar'", ProgressBar.class);
    activity.tvPurchase = d_2.c(source, R.id.tv_purchase,
            "field 'tvPurchase'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchPurchaseActivity activity = this.activity;
    // A null activity here means unbind already ran, and the call fails with
    // IllegalStateException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;
    activity.tvBalance = null;
    activity.tvTotalPrice = null;
    activity.flPurchase = null;
    activity.progressBar = null;
    activity.tvPurchase = null;

    super.unbind();
  }
}
