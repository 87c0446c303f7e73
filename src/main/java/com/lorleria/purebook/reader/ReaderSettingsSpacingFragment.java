/*
 * Drives the spacing panel: four seek bars for line, word, top-bottom and start-end spacing, each
 * converting between an integer progress and a float spacing. Line and word spacing share a 0..45
 * scale covering 0.2..2.0, and the two edge spacings share a 0..33 scale covering 0.125..1.5,
 * matching the maxima in setSeekMaxValues. After injection the presenter's initSpacing runs. The
 * setters, listener binding and post methods implement ReaderSettingsSpacingView, and each post
 * method hands a new event to the default EventBus.
 */
package com.lorleria.purebook.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.util.Injector;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReaderSettingsSpacingFragment
    extends BaseFragment<ReaderSettingsSpacingPresenter>
    implements ReaderSettingsSpacingView {
  TextView lineSpacingValue;
  IndicatorSeekBar seekBarLineSpacing;
  TextView wordSpacingValue;
  IndicatorSeekBar seekBarWordSpacing;
  TextView topBottomSpacingValue;
  IndicatorSeekBar seekBarTopBottomSpacing;
  TextView startEndSpacingValue;
  IndicatorSeekBar seekBarStartEndSpacing;

  // Inverse of lineProgressToSpacing.
  private int spacingToLineProgress(float spacing) {
    // Reduces to 25 * spacing - 5, so spacing 1.0 gives progress 20. The cast truncates values
    // between steps downward.
    return (int) ((5 * spacing - 1) * 45f / 9);
  }

  // Inverse of edgeProgressToSpacing.
  private int spacingToEdgeProgress(float spacing) {
    // Reduces to 24 * spacing - 3, so spacing 0.5 gives progress 9.
    return (int) ((8 * spacing - 1) * 33f / 11);
  }

  final float lineProgressToSpacing(int lineProgress) {
    // Progress 20 gives 0.2 + 1.8 * 20 / 45 = 1.0, and each step adds 0.04.
    return 0.2F + 1.8F * lineProgress / 45;
  }

  final float edgeProgressToSpacing(int progress) {
    // Progress 9 gives 0.125 + 1.375 * 9 / 33 = 0.5, and each step adds about 0.0417.
    return 0.125F + 1.375F * progress / 33;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    Injector.inject(this);

    getPresenter().initSpacing();
    return root;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_reader_settings_spacing;
  }

  @Override
  public void setLineSpacingText(float lineSpacing) {
    // Shows the spacing as a truncated percentage, so 1.0 reads "100%". Locale.US keeps the digits
    // ASCII whatever the device locale.
    lineSpacingValue.setText(String.format(Locale.US, "%d%%", (int) (lineSpacing * 100)));
  }

  @Override
  public void setWordSpacingText(float wordSpacing) {
    wordSpacingValue.setText(String.format(Locale.US, "%d%%", (int) (wordSpacing * 100)));
  }

  @Override
  public void setTopBottomSpacingText(float topBottomSpacing) {
    topBottomSpacingValue.setText(String.format(Locale.US, "%d%%", (int) (topBottomSpacing * 100)));
  }

  @Override
  public void setStartEndSpacingText(float startEndSpacing) {
    startEndSpacingValue.setText(String.format(Locale.US, "%d%%", (int) (startEndSpacing * 100)));
  }

  @Override
  public void setLineSpacingProgress(float spacing) {
    seekBarLineSpacing.setProgress(spacingToLineProgress(spacing));
  }

  @Override
  public void setWordSpacingProgress(float spacing) {
    // Word spacing reuses the line scale, which is why its bar also gets a max of 45.
    seekBarWordSpacing.setProgress(spacingToLineProgress(spacing));
  }

  @Override
  public void setTopBottomSpacingProgress(float spacing) {
    seekBarTopBottomSpacing.setProgress(spacingToEdgeProgress(spacing));
  }

  @Override
  public void setStartEndSpacingProgress(float spacing) {
    seekBarStartEndSpacing.setProgress(spacingToEdgeProgress(spacing));
  }

  @Override
  public void setSeekMaxValues() {
    // These maxima must match the progress formulas, since a different max would let the thumb
    // reach spacings outside the ranges the inverse methods assume.
    seekBarLineSpacing.setMax(45);
    seekBarWordSpacing.setMax(45);
    seekBarTopBottomSpacing.setMax(33);
    seekBarStartEndSpacing.setMax(33);
  }

  @Override
  public void bindSeekListeners() {
    seekBarLineSpacing.setOnSeekChangeListener(new LineSpacingSeekListener(this));
    seekBarWordSpacing.setOnSeekChangeListener(new WordSpacingSeekListener(this));
    seekBarTopBottomSpacing.setOnSeekChangeListener(new TopBottomSpacingSeekListener(this));
    seekBarStartEndSpacing.setOnSeekChangeListener(new StartEndSpacingSeekListener(this));
  }

  @Override
  public void postLineSpacingChanged(float spacing) {
    EventBus.getDefault().b(new LineSpacingChangedEvent(spacing));
  }

  @Override
  public void postWordSpacingChanged(float spacing) {
    EventBus.getDefault().b(new WordSpacingChangedEvent(spacing));
  }

  @Override
  public void postTopBottomSpacingChanged(float spacing) {
    EventBus.getDefault().b(new TopBottomSpacingChangedEvent(spacing));
  }

  @Override
  public void postStartEndSpacingChanged(float spacing) {
    EventBus.getDefault().b(new StartEndSpacingChangedEvent(spacing));
  }
}
