// Stand-in for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar 1.x, not served by Maven Central):
// a plain SeekBar (attributes declared in res/values/attrs_reader.xml) with the 1.x listener and an indicator whose content view comes from
// app:isb_indicator_custom_layout. Only the members the app calls.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.lorleria.purebook.R;

public class IndicatorSeekBar extends SeekBar {
    private final Indicator indicator;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        setMax((int) a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100));
        setProgress((int) a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, 0));
        int layout = a.getResourceId(R.styleable.IndicatorSeekBar_isb_indicator_custom_layout, 0);
        a.recycle();
        indicator = new Indicator(layout == 0 ? new View(context)
                : LayoutInflater.from(context).inflate(layout, null, false));
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the whole-number progress as progressFloat too, so no fraction reaches
                // the listener, whereas the library reports a float progress; this stub never
                // calls onSectionChanged, which the library calls for its discrete section types.
                if (listener != null) listener.onProgressChanged(IndicatorSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this, getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setMax(float max) {
        setMax((int) max);
    }

    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public static class Indicator {
        private final View contentView;

        Indicator(View contentView) {
            this.contentView = contentView;
        }

        public View getContentView() {
            return contentView;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
