package com.lorleria.purebook.reader;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * IndicatorSeekBar.c_2 implementation whose callbacks all do nothing.
 */
public class NoOpSeekBarListener implements IndicatorSeekBar.c_2 {

    @Override
    public void d(IndicatorSeekBar seekBar, int progress, String progressFloat, boolean fromUserTouch) {

    }

    @Override
    public void a(IndicatorSeekBar seekBar, int progress) {

    }
}
