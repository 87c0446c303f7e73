/*
 * Connects a ReaderSettingsGeneralFragment to its inflated layout. The constructor fills the
 * fragment's seek bar and three view lists using source and the layout ids, then reads the checked
 * and unchecked colours and the stroke width from resources. unbind clears the view references and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.lorleria.purebook.reader;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import a.b.f.a.a_2;
import butterknife.Unbinder;
import butterknife.a.d_2;

import com.lorleria.purebook.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ReaderSettingsGeneralFragment_ViewBinding implements Unbinder {
  private ReaderSettingsGeneralFragment target;

  public ReaderSettingsGeneralFragment_ViewBinding(ReaderSettingsGeneralFragment target, View source) {
    this.target = target;

    target.seekBarTextSize = d_2.c(source, R.id.seek_bar_font_size, "field 'seekBarTextSize'", IndicatorSeekBar.class);
    // The list fields use the same ids that initLookupMaps maps. The theme list has five entries,
    // including the custom view.
    target.tvDialects = d_2.a(d_2.c(source, R.id.tv_dialect_simple, "field 'tvDialects'", TextView.class), d_2.c(source, R.id.tv_dialect_tradition, "field 'tvDialects'", TextView.class), d_2.c(source, R.id.tv_dialect_taiwan, "field 'tvDialects'", TextView.class), d_2.c(source, R.id.tv_dialect_hongkong, "field 'tvDialects'", TextView.class));
    target.tvFontStyles = d_2.a(d_2.c(source, R.id.tv_style_normal, "field 'tvFontStyles'", TextView.class), d_2.c(source, R.id.tv_style_bold, "field 'tvFontStyles'", TextView.class), d_2.c(source, R.id.tv_style_italic, "field 'tvFontStyles'", TextView.class), d_2.c(source, R.id.tv_style_italic_bold, "field 'tvFontStyles'", TextView.class));
    target.tvThemes = d_2.a(d_2.c(source, R.id.tv_theme_light, "field 'tvThemes'", TextView.class), d_2.c(source, R.id.tv_theme_coffee, "field 'tvThemes'", TextView.class), d_2.c(source, R.id.tv_theme_calm, "field 'tvThemes'", TextView.class), d_2.c(source, R.id.tv_theme_dark, "field 'tvThemes'", TextView.class), d_2.c(source, R.id.tv_theme_custom, "field 'tvThemes'", TextView.class));

    Context context = source.getContext();
    Resources res = context.getResources();

    target.mCheckedColor = a_2.a(context, R.color.reader_settings_checked);
    target.mUncheckedColor = a_2.a(context, R.color.md_grey_500);
    // getDimensionPixelSize gives whole pixels, the integer width that GradientDrawable.setStroke
    // expects.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.default_rounded_rectangle_stroke);
  }

  @Override
  public void unbind() {
    ReaderSettingsGeneralFragment target = this.target;
    // target is read and nulled before the fields are cleared, so only the first call reaches the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarTextSize = null;
    target.tvDialects = null;
    target.tvFontStyles = null;
    // The colour and width ints stay on the fragment; only the view references are dropped.
    target.tvThemes = null;
  }
}
