/*
 * The class is neither abstract nor final. It can therefore serve as a listener that ignores all
 * four seek bar callbacks, or as a base class that overrides only the callbacks a caller needs,
 * such as onProgressChanged.
 */
package com.lorleria.purebook.reader;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * IndicatorSeekBar.OnSeekBarChangeListener implementation whose callbacks all do nothing.
 */
public class NoOpSeekBarListener implements IndicatorSeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

    }

    @Override
    public void onSectionChanged(IndicatorSeekBar seekBar, int progress, String progressFloat, boolean fromUserTouch) {

    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}
