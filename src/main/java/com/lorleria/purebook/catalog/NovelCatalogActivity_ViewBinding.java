/*
 * Binds NovelCatalogActivity's tab layout and view pager on top of the base toolbar and app bar
 * fields, which the superclass constructor sets before these two. unbind clears them in reverse
 * order, subclass first and then the base.
 */
package com.lorleria.purebook.catalog;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;

public class NovelCatalogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NovelCatalogActivity target;

  public NovelCatalogActivity_ViewBinding(NovelCatalogActivity target,
                                          View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = butterknife.a.d_2.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = butterknife.a.d_2.c(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NovelCatalogActivity target = this.target;
    // A repeated unbind throws here, before super.unbind can run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
