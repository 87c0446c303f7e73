package com.lorleria.purebook.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Reads theme attributes and plain float resources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The dimension a theme attribute (e.g. actionBarSize) resolves to, in pixels; 0 if none. */
    public static int getAttributeDimension(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** A float resource (an item of format float) read through the view's resources. */
    public static float getFloatFromView(View view, int resId) {
        TypedValue value = new TypedValue();
        view.getResources().getValue(resId, value, true);
        return value.getFloat();
    }
}
