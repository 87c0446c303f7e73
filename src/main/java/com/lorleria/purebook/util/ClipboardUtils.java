/*
 * Puts text on the system clipboard as a plain-text clip with no label.
 */
package com.lorleria.purebook.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard.
 */
public class ClipboardUtils {
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
