/*
 * Wraps a LinearLayout that contains a divider view and an introduction TextView, exposing them as
 * fields that are set only through bind. bind looks up the divider first, then the text, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorleria.purebook.R;

public final class NovelIntroDividerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividingLine;

    /**
     * Refers to the root LinearLayout itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView novelIntroText;

    private NovelIntroDividerBinding(
            @NonNull LinearLayout rootView,
            @NonNull View dividingLine,
            @NonNull LinearLayout container,
            @NonNull TextView novelIntroText) {
        this.rootView = rootView;
        this.dividingLine = dividingLine;
        this.container = container;
        this.novelIntroText = novelIntroText;
    }

    @NonNull
    public static NovelIntroDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dividing_line3;
            View dividingLine = rootView.findViewById(id);
            if (dividingLine == null) {
                break missingId;
            }

            // This cast sits between the two lookups. A root that is not a LinearLayout but has
            // the divider present fails with ClassCastException before tv_novel_intro is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_novel_intro;
            TextView novelIntroText = rootView.findViewById(id);
            if (novelIntroText == null) {
                break missingId;
            }

            return new NovelIntroDividerBinding((LinearLayout) rootView, dividingLine, container,
                    novelIntroText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
