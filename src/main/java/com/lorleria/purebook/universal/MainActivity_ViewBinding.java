/*
 * Binds the main screen's view pager and bottom navigation view on top of the base activity
 * binding. unbind clears both before releasing the base binding.
 */
package com.lorleria.purebook.universal;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.StiffViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The base binding is constructed first; this class adds only its own two fields afterwards.
    super(target, source);

    this.target = target;

    target.stiffViewPager = Utils.c(source, R.id.stiff_view_pager, "field 'stiffViewPager'", StiffViewPager.class);
    target.bottomNavigationView = Utils.c(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stiffViewPager = null;
    target.bottomNavigationView = null;

    // Runs only after the local fields are nulled and target is cleared.
    super.unbind();
  }
}
