/*
 * Extends the base activity binding with the notifications tab layout and view pager. The
 * superclass binds its own views first, and then these two fields are filled; unbind clears them
 * before handing off to the superclass unbind.
 */
package com.lorleria.purebook.mine;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class NotificationsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationsActivity target13;

  public NotificationsActivity_ViewBinding(NotificationsActivity target13, View source) {
    super(target13, source);

    this.target13 = target13;

    target13.tabLayout = Utils.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target13.viewPager = Utils.c(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second call throws here, before super.unbind runs again.
    NotificationsActivity target13 = this.target13;
    if (target13 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target13 = null;

    target13.tabLayout = null;
    target13.viewPager = null;

    super.unbind();
  }
}
