package com.lorleria.purebook.util;

import android.content.Context;
import android.widget.Toast;

import e.c.b.a.f_2;
import f.a.a.d_2;

/**
 * Static helpers for showing toasts. Every entry point returns without showing anything when the
 * context is null.
 */
public class ToastUtils {
    public static void showLongToastRes(Context context, int resId) {
        // Passes false for blockSpecial, like every overload that lacks that parameter.
        showLongToastResExt(context, resId, false);
    }

    public static void showLongToastResExt(Context context, int resId, boolean blockSpecial) {
        // Must come before context.getString, which would throw on a null context.
        if (context == null) return;
        showLongToastTextExt(context, context.getString(resId), blockSpecial);
    }

    public static void showLongToastText(Context context, String text) {
        showLongToastTextExt(context, text, false);
    }

    public static void showLongToastTextExt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // Builds the toast with the application context rather than the given one, so it is not
        // tied to a short-lived context such as an Activity.
        d_2.c(context.getApplicationContext(), f_2.d(text), Toast.LENGTH_LONG,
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
        // skips the f_2.d step applied to text elsewhere.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastRes(Context context, int resId) {
        showShortToastResExt(context, resId, false);
    }

    public static void showShortToastResExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        showShortToastTextExt(context, context.getString(resId), blockSpecial);
    }

    public static void showShortToastTextExt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        // This short path calls d_2.b, while showShortToastTextAlt calls d_2.c like the long path.
        // Moving a caller between the two may change how its toast is built.
        d_2.b(context.getApplicationContext(), f_2.d(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

    public static void showShortToastResAlt(Context context, int resId) {
        showShortToastResAltExt(context, resId, false);
    }

    public static void showShortToastResAltExt(Context context, int resId, boolean blockSpecial) {
        if (context == null) return;
        showShortToastTextAlt(context, context.getString(resId), blockSpecial);
    }

    public static void showShortToastTextAlt(Context context, String text, boolean blockSpecial) {
        if (context == null) return;
        d_2.c(context.getApplicationContext(), f_2.d(text), Toast.LENGTH_SHORT,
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
        d_2.d(context.getApplicationContext(), f_2.d(text), Toast.LENGTH_SHORT,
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
        d_2.e(context.getApplicationContext(), f_2.d(text), Toast.LENGTH_SHORT,
                blockSpecial).show();
    }

}
