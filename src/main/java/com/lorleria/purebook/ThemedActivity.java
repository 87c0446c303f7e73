package com.lorleria.purebook;

import android.graphics.drawable.Drawable;

import com.lorleria.purebook.util.AppSettings;

/**
 * The theme layer between BaseActivity and BaseActivity2: the theme settings and drawables.
 */
public abstract class ThemedActivity extends BaseActivity2 {

  /**
   * The settings that choose the theme (night mode, coloured status bar).
   */
  protected AppSettings getThemeConfig() {
    return getSettings();
  }

  protected Drawable loadDrawable(int resId) {
    return getDrawableRes(resId);
  }
}
