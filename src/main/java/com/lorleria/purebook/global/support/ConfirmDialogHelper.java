package com.lorleria.purebook.global.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorleria.purebook.R;
import com.lorleria.purebook.util.UiHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the most recently shown dialog. Showing a new one replaces the reference without
 * dismissing the previous dialog.
 */
public final class ConfirmDialogHelper {
    private final Context context;
    private AlertDialog dialog;

    public ConfirmDialogHelper(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * Static accessor used by the confirm listener inside showDialog.
     */
    public static final AlertDialog getDialog(ConfirmDialogHelper confirmDialogHelper) {
        return confirmDialogHelper.dialog;
    }

    /**
     * Does nothing when no dialog has been shown or the stored one is already closed.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                Dialog dialog2 = this.dialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }
        }
    }

    public final void showDialogRes(int titleResId, int textResId, int confirmBtnTextResId, View.OnClickListener listener) {
        String string = this.context.getString(titleResId);
        String string2 = this.context.getString(textResId);
        String string3 = this.context.getString(confirmBtnTextResId);
        Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(titleResId)");
        Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(textResId)");
        Intrinsics.checkNotNullExpressionValue(string3, "mContext.getString(confirmBtnTextResId)");
        showDialog(string, string2, string3, listener);
    }

    public final void showDialogResDefaultConfirm(int titleResId, int textResId, View.OnClickListener listener) {
        showDialogRes(titleResId, textResId, R.string.confirm, listener);
    }

    /**
     * The cancel button always dismisses. The confirm button dismisses only when listener is null;
     * with a listener, closing the dialog is left to it.
     */
    public final void showDialog(String title, String text, String confirmBtnText, final View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(confirmBtnText, "confirmBtnText");

        this.dialog = UiHelper.createAlertDialogBuilder(this.context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(confirmBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int i2) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        if (listener == null) {
                            dialog.dismiss();
                        } else {
                            // The listener receives dialog2.getButton(i2), not the DialogInterface passed
                            // to onClick.
                            View.OnClickListener onClickListener = listener;
                            AlertDialog dialog2 = ConfirmDialogHelper.getDialog(ConfirmDialogHelper.this);
                            Intrinsics.checkNotNull(dialog2);
                            onClickListener.onClick(dialog2.getButton(i2));
                        }
                    }
                }).setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).show();
    }

    public final void showMessageRes(int textResId) {
        String string = this.context.getString(textResId);
        Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(textResId)");
        showMessage(string);
    }

    /**
     * No buttons are set here, and this dialog also replaces the stored one.
     */
    public final void showMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        this.dialog = UiHelper.createAlertDialogBuilder(this.context)
                .setMessage(text)
                .show();
    }
}
