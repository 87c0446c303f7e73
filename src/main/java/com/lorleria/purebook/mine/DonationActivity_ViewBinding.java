/*
 * Binds the donation screen's container layout to llContainer through the base binding and clears
 * it on unbind, which may be called only once.
 */
package com.lorleria.purebook.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class DonationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DonationActivity target;

  public DonationActivity_ViewBinding(DonationActivity target, View view) {
    super(target, view);
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container,
        "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DonationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.llContainer = null;

    super.unbind();
  }
}
