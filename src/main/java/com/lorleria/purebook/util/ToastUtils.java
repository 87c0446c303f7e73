/*
 * Shows toasts through the Toasty library in four looks: long info, short error, short info, short
 * success and short warning. Each resource-id overload returns on a null context, resolves the
 * string with getString, and hands off to the matching text method. Each no-flag overload passes
 * false for blockSpecial. The text methods check the context again, turn a null string into an
 * empty one with Guava's Strings.nullToEmpty, and show the toast on the application context. The
 * short aliases at the end only pick one of these paths.
 */
package com.lorleria.purebook.util;

import android.content.Context;
import android.widget.Toast;

import com.google.common.base.Strings;

import es.dmoral.toasty.Toasty;

public class ToastUtils {
    public static void showLongToastRes(Context context, int resId) {
        // Passes false for blockSpecial; the flag goes to Toasty unchanged.
        showLongToastResExt(context, resId, false);
    }

    public static void showLongToastResExt(Context context, int resId, boolean blockSpecial) {
        // The check has to come before getString, which would otherwise run on a null context; the
        // text method checks again because callers can reach it directly.
        if (context == null) return;
        showLongToastTextExt(context, context.getString(resId), blockSpecial);
    }

    public static void showLongToastText(Context context, String text) {
        showLongToastTextExt(context, text, false);
    }

    public static void showLongToastTextExt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // Only the application context reaches Toasty, so the caller's own context is not handed
        // on, and a null text shows an empty toast instead of failing.
        Toasty.info(context.getApplicationContext(), Strings.nullToEmpty(text), Toast.LENGTH_LONG,
                blockSpecial).show();
    }

    /**
     * Show a platform (original Android style) long Toast for the given string resource id.
     *
     * @param context the context, null will return
     * @param resId   the resource id of the localized string
     */
    public static void showPlatformLongToastRes(Context context, int resId) {
        if (context == null) return;
        // Unlike the other helpers, this gives the resource id straight to Toast.makeText and
        // skips the Strings.nullToEmpty step applied to text elsewhere.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastRes(Context context, int resId) {
        showShortToastResExt(context, resId, false);
    }

    public static void showShortToastResExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        // Resolves the string first, so an unknown resource id fails in getString before any toast
        // is built.
        showShortToastTextExt(context, context.getString(resId), blockSpecial);
    }

    public static void showShortToastTextExt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // This short path shows an error toast, while showShortToastTextAlt shows an info toast like
        // the long path. Moving a caller between the two changes how its toast looks.
        Toasty.error(context.getApplicationContext(), Strings.nullToEmpty(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

    public static void showShortToastResAlt(Context context, int resId) {
        showShortToastResAltExt(context, resId, false);
    }

    public static void showShortToastResAltExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        // Same resource-to-text step as the other overloads, but it ends in the short info toast
        // rather than the short error one.
        showShortToastTextAlt(context, context.getString(resId), blockSpecial);
    }

    public static void showShortToastTextAlt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        Toasty.info(context.getApplicationContext(), Strings.nullToEmpty(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

    public static void showToastResD(Context context, int resId) {
        showToastResDExt(context, resId, false);
    }

    public static void showToastResDExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        showToastTextD(context, context.getString(resId), blockSpecial);
    }

    public static void showToastTextD(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // The only path that uses the success style; showSuccessToast reaches it through
        // showToastResD.
        Toasty.success(context.getApplicationContext(), Strings.nullToEmpty(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

    public static void showToastResE(Context context, int resId) {
        showToastResEExt(context, resId, false);
    }

    public static void showToastResEExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        showToastTextE(context, context.getString(resId), blockSpecial);
    }

    public static void showToastTextE(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // The only path that uses the warning style; no alias below reaches it.
        Toasty.warning(context.getApplicationContext(), Strings.nullToEmpty(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

    /**
     * show, showOnActivity and showInfo all give the short info toast; showOnActivity still goes
     * through the application context like the rest.
     */
    public static void show(Context context, int resId) {
        showShortToastResAlt(context, resId);
    }

    public static void showOnActivity(Context context, int resId) {
        showShortToastResAlt(context, resId);
    }

    public static void showInfo(Context context, int resId) {
        showShortToastResAlt(context, resId);
    }

    /**
     * showError and showErrorToast both take the short error-styled path through
     * showShortToastRes.
     */
    public static void showError(Context context, int resId) {
        showShortToastRes(context, resId);
    }

    public static void showErrorToast(Context context, int resId) {
        showShortToastRes(context, resId);
    }

    public static void showSuccessToast(Context context, int resId) {
        showToastResD(context, resId);
    }
}
