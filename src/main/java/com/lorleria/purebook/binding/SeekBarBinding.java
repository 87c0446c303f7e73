/*
 * Performs no child lookups. bind checks the view for null, casts it and stores it, and getRoot
 * hands it back typed.
 */
package com.lorleria.purebook.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds an included layout whose root is the IndicatorSeekBar itself.
 */
public final class SeekBarBinding {
  @NonNull
  private final IndicatorSeekBar rootView;

  private SeekBarBinding(@NonNull IndicatorSeekBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public IndicatorSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not an IndicatorSeekBar makes this cast throw ClassCastException.
    return new SeekBarBinding((IndicatorSeekBar) rootView);
  }
}
