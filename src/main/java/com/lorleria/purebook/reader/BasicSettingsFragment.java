/*
 * Builds the reader's basic settings page from three lookup maps. Each map ties a dialect, font
 * style or colour theme to its TextView, so a single helper or stroke loop can mark the current
 * choice. Clicks go to ReaderSettingsPresenter, which answers through the ReaderView methods. The
 * set and show methods update this page, while showDialect, applyFontStyle, applyColorScheme and
 * the seek bar post EventBus events for the reader. The fragment also subscribes to
 * ColorThemeHolder, and postedTheme lets it tell its own posts apart from the theme editor's.
 */
package com.lorleria.purebook.reader;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentReaderSettingsGeneralBinding;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First page of the reader settings panel: text size, dialect, font style and colour theme. Each
 * change is saved by ReaderSettingsPresenterImpl and posted as an event ReaderActivity applies.
 */
public class BasicSettingsFragment extends BaseFragment<ReaderSettingsPresenter> implements ReaderView {
    private FragmentReaderSettingsGeneralBinding binding;
    /**
     * LinkedHashMap keeps insertion order, so every loop visits the choices in panel order.
     */
    private final Map<ReaderSettings.Dialect, TextView> dialectViews = new LinkedHashMap<>();
    private final Map<ReaderSettings.FontStyle, TextView> fontStyleViews = new LinkedHashMap<>();
    /**
     * Looked up by showColorScheme. The custom entry is the key whose colour strings are empty.
     */
    private final Map<ColorTheme, TextView> themeViews = new LinkedHashMap<>();
    /**
     * The theme this page posted last; a ColorThemeHolder carrying another theme comes from the
     * theme editor and is saved.
     */
    private ColorTheme postedTheme;

    // Progress 0..30 maps to sizes 0.8..1.4 in steps of 0.02; progress 10 is 1.0.
    private float progressToTextSize(int progress) {
        // For example, progress 25 gives 0.8 + 0.5 = 1.3.
        return 0.8F + 0.02F * progress;
    }

    private int textSizeToProgress(float textSize) {
        // Inverse of progressToTextSize: 1.2 gives round(60 − 40) = 20 and 0.8 gives 0. Rounding
        // absorbs float error such as 19.999.
        return Math.round(50 * textSize - 40);
    }

    private ColorTheme preset(int backgroundRes, int textRes) {
        // Resolves both colour resources in the current context and turns them into ARGB hex
        // strings, the form parseColor reads back in showSettingsPanel.
        return new ColorTheme(ColorUtils.toArgbHex(getContextColor(backgroundRes)),
                ColorUtils.toArgbHex(getContextColor(textRes)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentReaderSettingsGeneralBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered before loadSettings, so any ColorThemeHolder posted in response already
        // reaches onColorThemeEvent.
        EventBus.getDefault().register(this);
        AppInjector.startReaderSettings(this);
        getPresenter().loadSettings();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the destroyed view hierarchy; clearing it lets those views be
        // freed.
        binding = null;
    }

    @Override
    public void showSettingsPanel() {
        // The maps are filled here, once the binding exists, because their values are the bound
        // views.
        dialectViews.put(ReaderSettings.Dialect.SIMPLE, binding.simplifiedDialectText);
        dialectViews.put(ReaderSettings.Dialect.TRADITIONAL, binding.traditionalDialectText);
        dialectViews.put(ReaderSettings.Dialect.TRADITIONAL_TW, binding.taiwanDialectText);
        dialectViews.put(ReaderSettings.Dialect.TRADITIONAL_HK, binding.hongkongDialectText);
        fontStyleViews.put(ReaderSettings.FontStyle.NORMAL, binding.normalStyleText);
        fontStyleViews.put(ReaderSettings.FontStyle.BOLD, binding.boldStyleText);
        fontStyleViews.put(ReaderSettings.FontStyle.ITALIC, binding.italicStyleText);
        fontStyleViews.put(ReaderSettings.FontStyle.BOLD_ITALIC, binding.italicBoldStyleText);
        themeViews.put(preset(R.color.reader_background_light, R.color.reader_text_light), binding.lightThemeText);
        themeViews.put(preset(R.color.reader_background_coffee, R.color.reader_text_coffee), binding.coffeeThemeText);
        themeViews.put(preset(R.color.reader_background_calm, R.color.reader_text_calm), binding.calmThemeText);
        themeViews.put(preset(R.color.reader_background_dark, R.color.reader_text_dark), binding.darkThemeText);
        // The custom theme's empty colours keep it out of the fill step below, and it is the
        // fallback key in showColorScheme.
        themeViews.put(new ColorTheme("", ""), binding.customThemeText);

        for (Map.Entry<ReaderSettings.Dialect, TextView> e : dialectViews.entrySet()) {
            // Each lambda captures its own entry, so every view reports its own key.
            e.getValue().setOnClickListener(v -> getPresenter().setDialect(e.getKey()));
        }
        for (Map.Entry<ReaderSettings.FontStyle, TextView> e : fontStyleViews.entrySet()) {
            e.getValue().setOnClickListener(v -> getPresenter().setFontStyle(e.getKey()));
        }
        // mutate() gives each view its own drawable state, so colouring one circle does not
        // recolour other views that share the same background resource.
        for (Map.Entry<ColorTheme, TextView> e : themeViews.entrySet()) {
            // Each preset circle is filled with its own background colour.
            if (!e.getKey().backgroundColor.isEmpty()) {
                ((GradientDrawable) e.getValue().getBackground().mutate())
                        .setColor(android.graphics.Color.parseColor(e.getKey().backgroundColor));
                e.getValue().setTextColor(android.graphics.Color.parseColor(e.getKey().textColor));
            }
            // Every entry, the custom one included, reports its key to the presenter.
            e.getValue().setOnClickListener(v -> getPresenter().setColorScheme(e.getKey()));
        }

        IndicatorSeekBar seekBar = binding.fontSizeSeekBar.getRoot();
        // A max of 30 gives 31 positions, matching sizes 0.8 to 1.4 in steps of 0.02.
        seekBar.setMax(30);
        seekBar.setOnSeekChangeListener(new NoOpSeekBarListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Only a drag previews; a size set from the saved settings is already applied.
                if (fromUserTouch) {
                    EventBus.getDefault().post(new TextSizeEvent(progressToTextSize(progress)));
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Only releasing the thumb saves the size. The final value is posted too, so the
                // reader shows exactly what is saved.
                float textSize = progressToTextSize(seekBar.getProgress());
                EventBus.getDefault().post(new TextSizeEvent(textSize));
                getPresenter().setTextSize(textSize);
            }
        });
    }

    @Override
    public void showSettingsLoading() {
        // INVISIBLE rather than GONE keeps the layout's space while the settings load.
        binding.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSettingsLoading() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideColorSettings() {
        // The colour editor is a dialog; a stale one is closed when the settings reload.
        ThemeEditorDialog dialog = (ThemeEditorDialog) getChildFragmentManager().findFragmentByTag("themeEditor");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void hideSpacingSettings() {
        // Spacing lives on its own page (SpacingFragment), so there is nothing to hide here.
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_load_error);
    }

    @Override
    public void resetDialect() {
        // Goes through setDialectSelection so the same check marking applies.
        setDialectSelection(ReaderSettings.Dialect.SIMPLE);
    }

    @Override
    public void useDefaultColorScheme() {
        // The default is the light preset, built the same way as its map key.
        showColorScheme(preset(R.color.reader_background_light, R.color.reader_text_light));
    }

    @Override
    public void useDefaultTextSize() {
        // Size 1 maps to progress 10 through textSizeToProgress.
        showTextSize(1);
    }

    @Override
    public void setDialectSelection(ReaderSettings.Dialect dialect) {
        // A null dialect is shown as SIMPLE.
        check(dialectViews, dialect == null ? ReaderSettings.Dialect.SIMPLE : dialect);
    }

    @Override
    public void showDialect(ReaderSettings.Dialect dialect) {
        // Posts only; the selection marks are updated by setDialectSelection.
        EventBus.getDefault().post(new DialectEvent(dialect));
    }

    @Override
    public void showTraditionalLoading() {
        ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_general_s2t_loading);
    }

    @Override
    public void showTraditionalTwLoading() {
        ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_general_s2tw_loading);
    }

    @Override
    public void showTraditionalHkLoading() {
        ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_general_s2hk_loading);
    }

    @Override
    public void setFontStyle(ReaderSettings.FontStyle fontStyle) {
        check(fontStyleViews, fontStyle == null ? ReaderSettings.FontStyle.NORMAL : fontStyle);
    }

    @Override
    public void applyFontStyle(ReaderSettings.FontStyle fontStyle) {
        EventBus.getDefault().post(new FontStyleHolder(fontStyle));
    }

    @Override
    public void showColorScheme(ColorTheme colorTheme) {
        // Colours without a preset belong to the custom theme.
        ColorTheme key = themeViews.containsKey(colorTheme) ? colorTheme : new ColorTheme("", "");
        // The chosen theme's circle gets the checked colour at this width. Every other circle gets
        // colour 0, a transparent stroke.
        int stroke = (int) getDimensionPixels(R.dimen.reader_settings_checked_circle_stroke);
        for (Map.Entry<ColorTheme, TextView> e : themeViews.entrySet()) {
            ((GradientDrawable) e.getValue().getBackground().mutate()).setStroke(stroke,
                    e.getKey().equals(key) ? getContextColor(R.color.reader_settings_checked) : 0);
        }
    }

    @Override
    public void clearColorScheme() {
        // The custom theme has no colours yet: the editor picks them.
        ThemeEditorDialog.newInstance().show(getChildFragmentManager(), "themeEditor");
    }

    @Override
    public void applyColorScheme(ColorTheme colorTheme) {
        postedTheme = colorTheme;
        // postedTheme is set before posting. With ThreadMode.MAIN, a post from the main thread
        // runs onColorThemeEvent inside post, which must already see this theme.
        EventBus.getDefault().post(new ColorThemeHolder(colorTheme));
    }

    @Override
    public void showTextSize(float textSize) {
        // Moves the thumb only; the listener posts preview events just for user drags.
        binding.fontSizeSeekBar.getRoot().setProgress(textSizeToProgress(textSize));
    }

    /**
     * The theme editor's colours are saved as the custom theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorThemeEvent(ColorThemeHolder holder) {
        // The comparison is by reference, so only the exact object this page posted is skipped.
        // Any other theme, even one with equal colours, goes to setColorScheme.
        if (holder.getTheme() != postedTheme) {
            getPresenter().setColorScheme(holder.getTheme());
        }
    }

    private <K> void check(Map<K, TextView> views, K checked) {
        for (Map.Entry<K, TextView> e : views.entrySet()) {
            // For the enum keys used here, == matches exactly one view.
            showChecked(e.getValue(), e.getKey() == checked);
        }
    }

    /** The outline and text colour of a choice on the settings pages, checked or not. */
    static void showChecked(TextView view, boolean checked) {
        // Unchecked choices use grey 500 for both the outline and the text.
        int color = ContextCompat.getColor(view.getContext(),
                checked ? R.color.reader_settings_checked : R.color.md_grey_500);
        ((GradientDrawable) view.getBackground().mutate()).setStroke(
                (int) view.getResources().getDimension(R.dimen.default_rounded_rectangle_stroke), color);
        view.setTextColor(color);
    }
}
