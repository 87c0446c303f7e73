/*
 * Shows four seek bars, for line, word, top-and-bottom and left-and-right spacing, and connects
 * them to a SpacingPresenter. The fragment converts between spacing multipliers and integer
 * seek-bar progress using fixed linear mappings, and leaves to the presenter what to save and what
 * to preview. On creation it binds the bars and then asks the presenter to load, which sets maxima
 * and progress before attaching listeners. While a bar is dragged, its value is previewed by
 * posting an EventBus event and updating a percentage label; releasing the bar saves the value.
 */
package com.lorleria.purebook.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.binding.FragmentReaderSettingsSpacingBinding;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.UiHelper;
import com.warkiz.widget.IndicatorSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class SpacingFragment extends BaseFragment<SpacingPresenter> implements SpacingView {
    /**
     * Set in createView and cleared in onDestroyView.
     */
    private FragmentReaderSettingsSpacingBinding binding;
    private IndicatorSeekBar lineSpacingBar;
    /**
     * Labels are not part of the binding; each is fetched from its bar's indicator on the first
     * progress change and stays null until then.
     */
    private TextView lineSpacingLabel;
    private IndicatorSeekBar wordSpacingBar;
    private TextView wordSpacingLabel;
    private IndicatorSeekBar leftAndRightBar;
    private TextView leftAndRightLabel;
    private IndicatorSeekBar topAndBottomBar;
    private TextView topAndBottomLabel;

    // Spacing range 0.2..2.0 maps to progress 0..45
    private int lineSpacingToProgress(float lineSpacing) {
        // Inverse of progressToLineSpacing, truncated toward zero: 1.0 gives (5 - 1) * 45 / 9 =
        // 20, 0.2 gives 0 and 2.0 gives 45.
        return (int) ((lineSpacing * 5 - 1) * 45 / 9);
    }

    // Spacing range 0.125..1.5 maps to progress 0..33
    private int spacingToProgress(float spacing) {
        // Equal to (8 * spacing - 1) * 3, with the cast truncating: 1.0 gives 21, 0.125 gives 0
        // and 1.5 gives 33.
        return (int) ((spacing * 8 - 1) * 33 / 11);
    }

    private float progressToLineSpacing(int progress) {
        // Each step adds 0.04, so progress 20 gives 0.8 + 0.2 = 1.0, matching
        // lineSpacingToProgress.
        return progress * 1.8f / 45 + 0.2f;
    }

    private float progressToSpacing(int progress) {
        // Each step adds 1.375 / 33, about 0.0417, so progress 21 gives 0.875 + 0.125 = 1.0.
        return progress * 1.375f / 33 + 0.125f;
    }

    private void bindViews() {
        // Only the bars are bound here; the presenter's loadSpacing uses them straight after this.
        lineSpacingBar = binding.lineSpacingSeekBar.getRoot();
        wordSpacingBar = binding.wordSpacingSeekBar.getRoot();
        topAndBottomBar = binding.topBottomSpacingSeekBar.getRoot();
        leftAndRightBar = binding.startEndSpacingSeekBar.getRoot();
    }

    @Override
    public void bindSeekListeners() {
        lineSpacingBar.setOnSeekChangeListener(
                new NoOpSeekBarListener() {
                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        // Fetched before previewing, because the presenter's preview call comes
                        // back to setLineSpacingLabel, which dereferences this field.
                        if (lineSpacingLabel == null) {
                            lineSpacingLabel = UiHelper.getIndicatorTextView(seekBar);
                        }

                        // Previews on every move without saving; the value is saved once, in
                        // onStopTrackingTouch.
                        getPresenter().previewLineSpacing(progressToLineSpacing(progress));
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        getPresenter().setLineSpacing(progressToLineSpacing(seekBar.getProgress()));
                    }
                });
        wordSpacingBar.setOnSeekChangeListener(
                new NoOpSeekBarListener() {
                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        if (wordSpacingLabel == null) {
                            wordSpacingLabel = UiHelper.getIndicatorTextView(seekBar);
                        }

                        // Word spacing uses the line-spacing mapping, so its range is also 0.2 to
                        // 2.0 over 45 steps, matching setWordSpacingProgress and its maximum of
                        // 45.
                        getPresenter().previewWordSpacing(progressToLineSpacing(progress));
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        getPresenter().setWordSpacing(progressToLineSpacing(seekBar.getProgress()));
                    }
                });
        topAndBottomBar.setOnSeekChangeListener(
                new NoOpSeekBarListener() {
                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        if (topAndBottomLabel == null) {
                            topAndBottomLabel = UiHelper.getIndicatorTextView(seekBar);
                        }

                        // Top-and-bottom and left-and-right spacing use the 0.125 to 1.5 mapping
                        // over 33 steps.
                        getPresenter().previewTopAndBottomSpacing(progressToSpacing(progress));
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        getPresenter().setTopAndBottomSpacing(progressToSpacing(seekBar.getProgress()));
                    }
                });
        leftAndRightBar.setOnSeekChangeListener(
                new NoOpSeekBarListener() {
                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        if (leftAndRightLabel == null) {
                            leftAndRightLabel = UiHelper.getIndicatorTextView(seekBar);
                        }

                        getPresenter().previewLeftAndRightSpacing(progressToSpacing(progress));
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        getPresenter().setLeftAndRightSpacing(progressToSpacing(seekBar.getProgress()));
                    }
                });
    }

    @Override
    public void postLineSpacingPreview(float lineSpacing) {
        EventBus.getDefault().post(new LineSpacingEvent(lineSpacing));
    }

    @Override
    public void setLineSpacingProgress(float lineSpacing) {
        lineSpacingBar.setProgress(lineSpacingToProgress(lineSpacing));
    }

    @Override
    public void setLineSpacingLabel(float lineSpacing) {
        // Shows the multiplier as a whole percentage, truncated, so 1.25 shows as 125%; Locale.US
        // keeps the digits ASCII.
        lineSpacingLabel.setText(
                String.format(Locale.US, "%d%%", (int) (lineSpacing * 100)));
    }

    @Override
    public void postTopAndBottomPreview(float topAndBottomSpacing) {
        EventBus.getDefault().post(new TopBottomSpacingEvent(topAndBottomSpacing));
    }

    @Override
    public void setLeftAndRightLabel(float leftAndRightSpacing) {
        leftAndRightLabel.setText(
                String.format(Locale.US, "%d%%", (int) (leftAndRightSpacing * 100)));
    }

    @Override
    public void postLeftAndRightPreview(float leftAndRightSpacing) {
        EventBus.getDefault().post(new LeftRightSpacingEvent(leftAndRightSpacing));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs before bindViews and loadSpacing, which go on to call getPresenter().
        AppInjector.startSpacingSettings(this);

        // The bars must be bound before loadSpacing, whose calls to setSeekBarMaxima and the
        // progress setters dereference them.
        bindViews();
        getPresenter().loadSpacing();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void setTopAndBottomProgress(float topAndBottomSpacing) {
        topAndBottomBar.setProgress(spacingToProgress(topAndBottomSpacing));
    }

    @Override
    public void setTopAndBottomLabel(float topAndBottomSpacing) {
        topAndBottomLabel.setText(
                String.format(Locale.US, "%d%%", (int) (topAndBottomSpacing * 100)));
    }

    @Override
    public void setWordSpacingLabel(float wordSpacing) {
        wordSpacingLabel.setText(
                String.format(Locale.US, "%d%%", (int) (wordSpacing * 100)));
    }

    @Override
    public void setSeekBarMaxima() {
        // Maxima match the mapping ranges: 45 for line and word spacing, and 33 for top-and-bottom
        // and left-and-right.
        lineSpacingBar.setMax(45);
        wordSpacingBar.setMax(45);
        topAndBottomBar.setMax(33);
        leftAndRightBar.setMax(33);
    }

    @Override
    public void setWordSpacingProgress(float wordSpacing) {
        wordSpacingBar.setProgress(lineSpacingToProgress(wordSpacing));
    }

    @Override
    public void postWordSpacingPreview(float wordSpacing) {
        EventBus.getDefault().post(new WordSpacingEvent(wordSpacing));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the returned root becomes the fragment's
        // view.
        binding = FragmentReaderSettingsSpacingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setLeftAndRightProgress(float leftAndRightSpacing) {
        leftAndRightBar.setProgress(spacingToProgress(leftAndRightSpacing));
    }
}
