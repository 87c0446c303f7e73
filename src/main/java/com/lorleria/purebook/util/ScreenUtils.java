package com.lorleria.purebook.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars.
 */
public class ScreenUtils {
    private static int getDimenByName(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar's height, which content drawn under it is offset by. */
    public static int getStatusBarOffset(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    /** The navigation bar's height, or 0 on devices with hardware keys. */
    public static int getNavigationBarHeightIfVisible(Context context) {
        if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
            return 0;
        }
        return getDimenByName(context, "navigation_bar_height");
    }
}
