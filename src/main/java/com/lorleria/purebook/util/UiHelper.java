package com.lorleria.purebook.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /**
     * Appends an option row (icon, title) to container; the icon is tinted iconColor on a panel of
     * panelColor. divider adds a line under the row.
     */
    public static void addOptionRow(LinearLayout container, boolean divider, int iconColor,
                                    int panelColor, int iconRes, String title,
                                    View.OnClickListener listener) {
        addOptionRowWithDescription(container, divider, iconColor, panelColor, iconRes, title, null,
                listener);
    }

    /**
     * As addOptionRow, with a description under the title; a null iconColor keeps the icon's own
     * colours.
     */
    public static void addOptionRowWithDescription(LinearLayout container, boolean divider,
                                                   Integer iconColor, int panelColor, int iconRes,
                                                   String title, String description,
                                                   View.OnClickListener listener) {
        View row = ViewUtils.inflate2(container, R.layout.layout_mine_option);
        ImageView icon = row.findViewById(R.id.iv_icon);
        icon.setImageResource(iconRes);
        icon.setBackgroundColor(panelColor);
        if (iconColor != null) {
            icon.setColorFilter(iconColor);
        }
        fillRow(container, row, divider, title, description, listener);
    }

    /** Appends a row of a title and a description, without icon. */
    public static void addSimpleOptionRow(LinearLayout container, boolean divider, String title,
                                          String description, View.OnClickListener listener) {
        View row = ViewUtils.inflate2(container, R.layout.layout_mine_option);
        row.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        fillRow(container, row, divider, title, description, listener);
    }

    private static void fillRow(LinearLayout container, View row, boolean divider, String title,
                                String description, View.OnClickListener listener) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(title);
        TextView descriptionView = row.findViewById(R.id.tv_description);
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null ? View.GONE : View.VISIBLE);
        row.setOnClickListener(listener);
        container.addView(row);
        if (divider) {
            View line = new View(container.getContext());
            line.setBackgroundColor(ColorUtils.resolveThemeColor(container.getContext(),
                    R.attr.textColorSecondaryLight2));
            container.addView(line, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Appends a section title to container. */
    public static void addCategoryHeader(LinearLayout container, String title) {
        TextView header = new TextView(container.getContext());
        int padding = (int) (16 * container.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding / 2);
        header.setTextColor(ColorUtils.resolveThemeColor(container.getContext(), R.attr.colorAccent));
        header.setText(title);
        container.addView(header);
    }
}
