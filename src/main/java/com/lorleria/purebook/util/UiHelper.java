package com.lorleria.purebook.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.R;

import java.util.Locale;

/**
 * Shared pieces of the screens: the language context, dialogs, list dividers, refresh colours,
 * sharing.
 */
public class UiHelper {

    /**
     * The context with the language chosen in the settings ("auto" keeps the system's), e.g.
     * "zh_TW" or "en".
     */
    public static Context wrapContext(Context base) {
        String language = AppSettings.getInstance(base).getLanguage();
        if ("auto".equals(language) || language.isEmpty()) {
            return base;
        }
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /** The dialog theme matching the day or night theme. */
    public static int getDialogTheme(Context context) {
        return AppSettings.getInstance(context).isNightMode()
                ? R.style.AppDialogThemeNight : R.style.AppDialogThemeDay;
    }

    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, getDialogTheme(context));
    }

    /** The refresh spinner in the theme's accent colour. */
    public static void applyRefreshColors(Context context, SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(ColorUtils.resolveThemeColor(context, R.attr.colorAccent));
    }

    /** The text view (tv_indicator) of a seek bar's indicator (reader settings). */
    public static android.widget.TextView getIndicatorTextView(com.warkiz.widget.IndicatorSeekBar seekBar) {
        return seekBar.getIndicator().getContentView().findViewById(R.id.tv_indicator);
    }

    /** A plain divider between the rows of a vertical list. */
    public static RecyclerView.ItemDecoration createDividerDecoration(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /** A divider indented on both sides. */
    public static RecyclerView.ItemDecoration createPaddedDividerDecoration(Context context) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = decoration.getDrawable();
        if (divider != null) {
            int inset = context.getResources().getDimensionPixelSize(R.dimen.divider_padding);
            decoration.setDrawable(new InsetDrawable(divider, inset, 0, inset, 0));
        }
        return decoration;
    }

    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return createDividerDecoration(context);
    }

    /** Hands the text to another app through the system chooser titled title. */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
