/*
 * Shared stateless click listener that dismisses the dialog it is attached to; ConfirmDialogHelper
 * uses it for the cancel button.
 */
package com.lorleria.purebook.global.support;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
