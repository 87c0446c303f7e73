/*
 * Builds and shows alert dialogs from a context: either a titled confirm dialog with confirm and
 * cancel buttons, or a plain message. The resource variants resolve their strings and then call
 * the String versions. Each show call stores the new dialog in one field, which dismissDialog and
 * the confirm button's click handler both read, so only the latest dialog is reachable.
 */
package com.lorleria.purebook.global.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorleria.purebook.R;
import com.lorleria.purebook.util.UiHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogHelper {
    private final Context context;
    private AlertDialog dialog;

    public ConfirmDialogHelper(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * Static accessor that the anonymous click listener in showDialog uses to read the dialog
     * field.
     */
    public static final AlertDialog getDialog(ConfirmDialogHelper confirmDialogHelper) {
        return confirmDialogHelper.dialog;
    }

    /**
     * Dismisses only the most recently shown dialog, and only while it is showing; before any show
     * call it does nothing.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public final void showDialogRes(int titleResId, int textResId, int confirmBtnTextResId, View.OnClickListener listener) {
        String title = this.context.getString(titleResId);
        String text = this.context.getString(textResId);
        String confirmBtnText = this.context.getString(confirmBtnTextResId);
        Intrinsics.checkNotNullExpressionValue(title, "mContext.getString(titleResId)");
        Intrinsics.checkNotNullExpressionValue(text, "mContext.getString(textResId)");
        Intrinsics.checkNotNullExpressionValue(confirmBtnText, "mContext.getString(confirmBtnTextResId)");
        showDialog(title, text, confirmBtnText, listener);
    }

    /**
     * Uses the shared confirm string resource as the button label.
     */
    public final void showDialogResDefaultConfirm(int titleResId, int textResId, View.OnClickListener listener) {
        showDialogRes(titleResId, textResId, R.string.confirm, listener);
    }

    /**
     * Kotlin Intrinsics checks throw for a null title, text or button label; listener may be null.
     */
    public final void showDialog(String title, String text, String confirmBtnText, final View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(confirmBtnText, "confirmBtnText");

        // show returns the dialog after displaying it, and the field is assigned before any button
        // can be pressed, so the click handler finds it set.
        this.dialog = UiHelper.createAlertDialogBuilder(this.context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(confirmBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        // With no listener the confirm button just dismisses. Here which is the
                        // positive button constant, so getButton returns that button.
                        if (listener == null) {
                            dialog.dismiss();
                        } else {
                            // The listener receives the shown dialog's button, not the DialogInterface
                            // passed to onClick.
                            AlertDialog shownDialog = ConfirmDialogHelper.getDialog(ConfirmDialogHelper.this);
                            Intrinsics.checkNotNull(shownDialog);
                            listener.onClick(shownDialog.getButton(which));
                        }
                    }
                }).setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).show();
    }

    public final void showMessageRes(int textResId) {
        String text = this.context.getString(textResId);
        Intrinsics.checkNotNullExpressionValue(text, "mContext.getString(textResId)");
        showMessage(text);
    }

    /**
     * Message-only dialog with no title and no buttons; it replaces the stored dialog, so
     * dismissDialog closes this one.
     */
    public final void showMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        this.dialog = UiHelper.createAlertDialogBuilder(this.context)
                .setMessage(text)
                .show();
    }
}
