/*
 * Connects a ReaderSettingsSpacingFragment to its layout by assigning its four seek-bar fields
 * from source and the layout ids. unbind nulls them and the stored target, and throws
 * IllegalStateException if called again.
 */
package com.lorleria.purebook.reader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.d_2;

import com.lorleria.purebook.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ReaderSettingsSpacingFragment_ViewBinding implements Unbinder {
  private ReaderSettingsSpacingFragment target;

  public ReaderSettingsSpacingFragment_ViewBinding(ReaderSettingsSpacingFragment target, View source) {
    this.target = target;

    target.seekBarLineSpacing = d_2.c(source, R.id.seek_bar_line_spacing, "field 'seekBarLineSpacing'", IndicatorSeekBar.class);
    target.seekBarWordSpacing = d_2.c(source, R.id.seek_bar_word_spacing, "field 'seekBarWordSpacing'", IndicatorSeekBar.class);
    target.seekBarTopBottomSpacing = d_2.c(source, R.id.seek_bar_top_bottom_spacing, "field 'seekBarTopBottomSpacing'", IndicatorSeekBar.class);
    target.seekBarStartEndSpacing = d_2.c(source, R.id.seek_bar_start_end_spacing, "field 'seekBarStartEndSpacing'", IndicatorSeekBar.class);
  }

  @Override
  public void unbind() {
    ReaderSettingsSpacingFragment target = this.target;
    // Because target is nulled before the fields, a repeated unbind stops here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarLineSpacing = null;
    target.seekBarWordSpacing = null;
    target.seekBarTopBottomSpacing = null;
    target.seekBarStartEndSpacing = null;
  }
}
