/*
 * Loads the styling values that FontsAdapter uses in f when drawing rows: the checked and
 * unchecked colors, the stroke width in pixels and the label shown for the default font. The View
 * constructor only forwards the view's context to the Context constructor. That constructor reads
 * the width and label from Resources and the two colors through a_2.a. unbind does nothing, since
 * only plain values are stored.
 */
package com.lorleria.purebook.reader;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import a.b.f.a.a_2;

import butterknife.Unbinder;

import com.lorleria.purebook.R;

public class ReaderSettingsFontFragment$FontsAdapter_ViewBinding implements Unbinder {
  @Deprecated
  public ReaderSettingsFontFragment$FontsAdapter_ViewBinding(
          ReaderSettingsFontFragment.FontsAdapter target,
          View source) {
    this(target, source.getContext());
  }

  public ReaderSettingsFontFragment$FontsAdapter_ViewBinding(
          ReaderSettingsFontFragment.FontsAdapter target,
          Context context) {
    Resources r = context.getResources();

    target.mCheckedColor = a_2.a(context, R.color.reader_settings_checked);
    target.mUncheckedColor = a_2.a(context, R.color.md_grey_500);

    // getDimensionPixelSize rounds the dimension to whole pixels, the unit that setStroke takes in
    // f.
    target.mStrokeWidth = r.getDimensionPixelSize(R.dimen.default_rounded_rectangle_stroke);
    target.mDefaultFontText = r.getString(R.string.reader_settings_font_default);
  }

  @Override
  public void unbind() {}
}
