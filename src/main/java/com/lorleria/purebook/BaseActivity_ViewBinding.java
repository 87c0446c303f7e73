/*
 * Sets a BaseActivity's toolbar and appBarLayout fields from a given view in its constructor, and
 * clears them again in unbind, holding the activity only between those two calls.
 */
package com.lorleria.purebook;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.a.d_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = butterknife.a.d_2.b(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
  }
}
