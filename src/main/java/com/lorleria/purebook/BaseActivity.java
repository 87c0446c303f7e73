package com.lorleria.purebook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.lorleria.purebook.exception.StateException;
import com.lorleria.purebook.util.UiHelper;
import com.lorleria.purebook.util.ColorUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens whose view comes from createContentView() (by default getLayoutResId() inflated). A toolbar and app bar are optional in the
 * layout. The presenter must be supplied through setPresenter before getPresenter is called.
 */
public abstract class BaseActivity<T extends BasePresenter>
    extends ThemedActivity
    implements PresenterOwner<T> {
  Toolbar toolbar;
  AppBarLayout appBarLayout;

  private T presenter;

  @Override
  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The wrapped context becomes the activity's base context, so everything that reads resources
    // or services through this activity sees the wrapper.
    super.attachBaseContext(UiHelper.wrapContext(base));
  }

  /**
   * Throws instead of returning null, because the field stays null when the layout has no
   * app_bar_layout.
   */
  protected AppBarLayout getAppBarLayout() {
    if (appBarLayout == null) {
      throw new StateException(
          "AppBarLayout should be declared in layout xml");
    }
    return appBarLayout;
  }

  protected int getLayoutResId() {
    return 0;
  }

  protected View createContentView() {
    return getLayoutInflater().inflate(getLayoutResId(), null);
  }

  /**
   * Returning null means no menu is inflated here, and onCreateOptionsMenu falls back to the
   * superclass.
   */
  protected Integer getMenuResId() {
    return null;
  }

  protected int getAccentColor() {
    return ColorUtils.resolveThemeColor(this, R.attr.colorAccent);
  }

   public T getPresenter() {
    if (presenter == null) {
      throw new IllegalStateException("Presenter was not set");
    }
    return presenter;
  }

  public Toolbar getToolbar() {
    if (toolbar == null) {
      throw new StateException("ToolBar should be declared in layout xml");
    }
    return toolbar;
  }

 protected void showCloseIcon() {
    setNavigationIcon(R.drawable.ic_close_black_24dp);
  }

  protected void applyStatusBarStyle() {
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so the whole block is gated on
    // that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getThemeConfig().isColoredStatusBar()) {
      setStatusBarColor(ColorUtils.resolveThemeColor(this, R.attr.colorPrimary));
      // Dark status bar icons on the light day theme
      if (!getThemeConfig().isNightMode()) {
        // setSystemUiVisibility replaces all current UI flags with this single flag.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The theme must be applied before setContentView, or the inflated views keep the manifest
    // theme's attributes.
    setTheme(getThemeConfig().isNightMode() ? R.style.AppThemeNight : R.style.AppThemeDay);
    setContentView(createContentView());

    // The lookup must follow setContentView. toolbar and appBarLayout are null when the layout lacks
    // them.
    toolbar = findViewById(R.id.toolbar);
    appBarLayout = findViewById(R.id.app_bar_layout);

    if (toolbar != null) {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    applyStatusBarStyle();

  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    // Activity.onPostCreate puts the activity's title on the toolbar, so the title a screen set on
    // its toolbar in onCreate becomes the activity's title first.
    if (toolbar != null && toolbar.getTitle() != null) {
      setTitle(toolbar.getTitle());
    }
    super.onPostCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (getMenuResId() != null) {
      getMenuInflater().inflate(getMenuResId(), menu);
      // Each inflated item's icon is tinted with the accent colour, so menus match the navigation
      // icon.
      for (int i = 0; i < menu.size(); ++i) {
        DrawableCompat.setTint(DrawableCompat.wrap(menu.getItem(i).getIcon()), getAccentColor());
      }
      return true;
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter may never have been set. getPresenter() would throw here, so the field is read
    // directly.
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  protected void setNavigationIcon(int resId) {
    if (getSupportActionBar() != null) {
      Drawable drawable = loadDrawable(resId);
      // When the drawable cannot be loaded, the current navigation icon is left unchanged.
      if (drawable != null) {
        Drawable compatDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(compatDrawable, ColorUtils.resolveThemeColor(this, R.attr.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(compatDrawable);
      }
    }
  }
}
