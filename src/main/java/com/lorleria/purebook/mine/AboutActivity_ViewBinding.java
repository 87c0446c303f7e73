/*
 * Looks up the version label, version-check label and container layout in an activity's view tree
 * and stores them in that activity's fields, then clears them again on unbind. The base binding
 * runs first in the constructor and last in unbind, so its fields are set before these three and
 * cleared after them.
 */
package com.lorleria.purebook.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View view) {
    super(target, view);
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tvVersion'",
        TextView.class);
    target.tvVersionCheck = Utils.findRequiredViewAsType(view, R.id.tv_version_check,
        "field 'tvVersionCheck'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container,
        "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws here, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvVersionCheck = null;
    target.llContainer = null;

    super.unbind();
  }
}
