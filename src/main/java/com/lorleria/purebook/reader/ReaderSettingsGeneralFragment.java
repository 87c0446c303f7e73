/*
 * Drives the general reader-settings panel: a text-size seek bar plus rows of dialect, font-style
 * and theme views, whose checked state is drawn by restyling each view's GradientDrawable
 * background. onCreateView builds the root view, runs injection and then asks the presenter to
 * initialise. The other public methods implement ReaderSettingsGeneralView. Selection is resolved
 * through the static id maps, so initLookupMaps must have filled them before any update method
 * runs. Each post method wraps a value in a new event object for the default EventBus, and an
 * ApplyCustomThemeEvent received here is forwarded to the presenter.
 */
package com.lorleria.purebook.reader;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.util.BiMap;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.Injector;
import com.lorleria.purebook.util.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderSettingsGeneralFragment
    extends BaseFragment<ReaderSettingsGeneralPresenter>
    implements ReaderSettingsGeneralView {
  // Each setting mapped to the id of the view that represents it.
  static final BiMap<ReaderSettings.Dialect, Integer> dialectIds = new BiMap<>();
  static final BiMap<ReaderSettings.FontStyle, Integer> fontStyleIds = new BiMap<>();
  static final BiMap<ThemeColors, Integer> themeIds = new BiMap<>();

  IndicatorSeekBar seekBarTextSize;
  TextView tvTextSizeValue;
  List<TextView> tvDialects;
  List<TextView> tvFontStyles;
  List<TextView> tvThemes;

  /**
   * Checked and unchecked stroke and text colours and the stroke width in pixels are set by the
   * view binding from resources. The dialect and font-style rows share them.
   */
  int mCheckedColor;
  int mUncheckedColor;
  int mStrokeWidth;

  // Inverse of progressToTextSize.
  private int textSizeToProgress(float textSize) {
    // Example: textSize 1.0 gives 50 - 40 = 10. The cast truncates, so a size between two 0.02
    // steps lands on the lower progress.
    return (int) (50 * textSize - 40);
  }

  /**
   * Maps seek-bar progress 0..30 (the max set by setTextSizeMax) to a scale of 0.8..1.4 in steps
   * of 0.02. Progress 10 gives 1.0.
   */
  final float progressToTextSize(int progress) {
    return 0.8F + 0.02F * progress;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    Injector.inject(this);

    // The presenter is first used only after the root view exists and injection has run.
    getPresenter().initTheme();
    return root;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_reader_settings_general;
  }

  /**
   * Fills maps that are static and so shared by every instance. The four preset themes are keyed
   * by their background and text colours as hex strings from the colour resources, so a
   * ThemeColors built the same way from those resources finds its view.
   */
  @Override
  public void initLookupMaps() {
    dialectIds.put(ReaderSettings.Dialect.SIMPLE, R.id.tv_dialect_simple);
    dialectIds.put(ReaderSettings.Dialect.TRADITIONAL, R.id.tv_dialect_tradition);
    dialectIds.put(ReaderSettings.Dialect.TRADITIONAL_TW, R.id.tv_dialect_taiwan);
    dialectIds.put(ReaderSettings.Dialect.TRADITIONAL_HK, R.id.tv_dialect_hongkong);
    fontStyleIds.put(ReaderSettings.FontStyle.NORMAL, R.id.tv_style_normal);
    fontStyleIds.put(ReaderSettings.FontStyle.BOLD, R.id.tv_style_bold);
    fontStyleIds.put(ReaderSettings.FontStyle.ITALIC, R.id.tv_style_italic);
    fontStyleIds.put(ReaderSettings.FontStyle.BOLD_ITALIC, R.id.tv_style_italic_bold);
    themeIds.put(
        new ThemeColors(
            ColorUtils.toHexString(getColorById(R.color.reader_background_light)),
            ColorUtils.toHexString(getColorById(R.color.reader_text_light))),
        R.id.tv_theme_light);
    themeIds.put(
        new ThemeColors(
            ColorUtils.toHexString(getColorById(R.color.reader_background_coffee)),
            ColorUtils.toHexString(getColorById(R.color.reader_text_coffee))),
        R.id.tv_theme_coffee);
    themeIds.put(
        new ThemeColors(
            ColorUtils.toHexString(getColorById(R.color.reader_background_calm)),
            ColorUtils.toHexString(getColorById(R.color.reader_text_calm))),
        R.id.tv_theme_calm);
    themeIds.put(
        new ThemeColors(
            ColorUtils.toHexString(getColorById(R.color.reader_background_dark)),
            ColorUtils.toHexString(getColorById(R.color.reader_text_dark))),
        R.id.tv_theme_dark);
    // The custom view gets its own entry, and updateThemeViews also falls back to it for any
    // colour pair that has no preset.
    themeIds.put(new ThemeColors("", ""), R.id.tv_theme_custom);
  }

  /**
   * Each view gets its own listener instance holding this fragment, and the view lists must
   * already be bound when this runs.
   */
  @Override
  public void bindClickListeners() {
    for (TextView t : tvDialects) {
      t.setOnClickListener(new DialectClickListener(this));
    }
    for (TextView t : tvFontStyles) {
      t.setOnClickListener(new FontStyleClickListener(this));
    }
    for (TextView t : tvThemes) {
      t.setOnClickListener(new ThemeClickListener(this));
    }
  }

  @Override
  public void bindSeekListener() {
    seekBarTextSize.setOnSeekChangeListener(new TextSizeSeekListener(this));
  }

  @Override
  public void showDefaultTheme() {
    // Highlights the dark preset by building the same colour pair that initLookupMaps stored for
    // tv_theme_dark.
    updateThemeViews(
        new ThemeColors(
            ColorUtils.toHexString(getColorById(R.color.reader_background_dark)),
            ColorUtils.toHexString(getColorById(R.color.reader_text_dark))));
  }

  @Override
  public void setTextSize(float value) {
    // Example: 1.2 becomes progress 20.
    seekBarTextSize.setProgress(textSizeToProgress(value));
  }

  @Override
  public void setTextSizeMax() {
    // With 30 steps of 0.02, progressToTextSize tops out at a text size of 1.4.
    seekBarTextSize.setMax(30);
  }

  @Override
  public void resetTextSize() {
    // 1.0 maps to progress 10.
    setTextSize(1);
  }

  @Override
  public void resetDialect() {
    updateDialectViews(ReaderSettings.Dialect.SIMPLE);
  }

  @Override
  public void resetFontStyle() {
    updateFontStyleViews(ReaderSettings.FontStyle.NORMAL);
  }

  @Override
  public void showLoadingS2hk() {
    ToastUtils.show(Ub(), R.string.reader_settings_general_s2hk_loading);
  }

  @Override
  public void showLoadingS2tw() {
    ToastUtils.show(Ub(), R.string.reader_settings_general_s2tw_loading);
  }

  @Override
  public void showLoadingS2t() {
    ToastUtils.show(Ub(), R.string.reader_settings_general_s2t_loading);
  }

  /**
   * Outlines and colours the view whose id maps to dialect and greys every other one. The dialect
   * must be in dialectIds, because a missing entry returns null and unboxing it in the comparison
   * throws NullPointerException.
   */
  @Override
  public void updateDialectViews(ReaderSettings.Dialect dialect) {
    for (TextView t : tvDialects) {
      GradientDrawable gd = (GradientDrawable) t.getBackground();
      int color;
      if (t.getId() == dialectIds.get(dialect)) {
        gd.setStroke(mStrokeWidth, mCheckedColor);
        color = mCheckedColor;
      } else {
        gd.setStroke(mStrokeWidth, mUncheckedColor);
        color = mUncheckedColor;
      }
      t.setTextColor(color);
    }
  }

  @Override
  public void updateFontStyleViews(ReaderSettings.FontStyle fontStyle) {
    for (TextView t : tvFontStyles) {
      GradientDrawable gd = (GradientDrawable) t.getBackground();
      int color;
      if (t.getId() == fontStyleIds.get(fontStyle)) {
        gd.setStroke(mStrokeWidth, mCheckedColor);
        color = mCheckedColor;
      } else {
        gd.setStroke(mStrokeWidth, mUncheckedColor);
        color = mUncheckedColor;
      }
      t.setTextColor(color);
    }
  }

  @Override
  public void updateThemeViews(ThemeColors themeColors) {
    Integer targetId = themeIds.get(themeColors);

    // Colours without a preset view belong to the custom theme.
    if (targetId == null) {
      targetId = R.id.tv_theme_custom;
    }
    for (TextView t : tvThemes) {
      int color;
      GradientDrawable gd;
      // The first time a view is selected it still carries a tint. That tint colour moves into a
      // fresh checked-circle drawable and the tint is cleared, so later selections of the same
      // view take the stroke branch instead.
      if (t.getId() == targetId) {
        if (t.getBackgroundTintList() != null) {
          // Replace the tint with the checked drawable filled in the tint colour.
          color = t.getBackgroundTintList().getDefaultColor();
          t.setBackgroundTintList(null);
          t.refreshDrawableState();

          gd = (GradientDrawable) getDrawableById(R.drawable.bg_reader_settings_circle_checked);
          if (gd != null) {
            gd.setColor(color);
          }
        } else {
          gd = (GradientDrawable) t.getBackground();
          gd.setStroke((int) getDimensionById(R.dimen.reader_settings_checked_circle_stroke),
              getColorById(R.color.reader_settings_checked));
        }
      } else {
        // Unselected views keep their background but lose the outline through a zero-width
        // transparent stroke.
        gd = (GradientDrawable) t.getBackground();
        gd.setStroke(0, getColorById(R.color.transparent));
      }
      // gd is whichever drawable the branch chose. The tint branch therefore swaps in a new
      // background, while the other two branches reapply the one already there.
      t.setBackground(gd);
    }
  }

  @Override
  public void showCustomThemeDialog() {
    // Builds one transaction that first handles any fragment already tagged "dialog" and joins the
    // back stack. DialogFragment.show then commits it under the same tag, so the next call finds
    // this dialog.
    FragmentTransaction transaction = Zb().beginTransaction();
    Fragment prev = Zb().findFragmentByTag("dialog");

    if (prev != null) {
      transaction.c(prev);
    }
    transaction.addToBackStack(null);

    ThemeEditorDialogFragment.newInstance().show(transaction, "dialog");
  }

  public void postTextSizeChanged(float textSize) {
    // Unlike the other post methods, this one is not an interface override.
    EventBus.getDefault().b(new TextSizeChangedEvent(textSize));
  }

  @Override
  public void postDialectChanged(ReaderSettings.Dialect dialect) {
    EventBus.getDefault().b(new DialectChangedEvent(dialect));
  }

  @Override
  public void postFontStyleChanged(ReaderSettings.FontStyle fontStyle) {
    EventBus.getDefault().b(new FontStyleChangedEvent(fontStyle));
  }

  @Override
  public void postThemeChanged(ThemeColors themeColors) {
    EventBus.getDefault().b(new ThemeChangedEvent(themeColors));
  }

  @Override
  public void Cc() {
    super.Cc();
    EventBus.getDefault().c(this);
  }

  @Override
  public void Dc() {
    super.Dc();
    EventBus.getDefault().d(this);
  }

  /**
   * ThreadMode.MAIN delivers this event on the Android main thread, whichever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onApplyCustomThemeEvent(ApplyCustomThemeEvent event) {
    getPresenter().applyCustomTheme(event.getThemeColors());
  }
}
