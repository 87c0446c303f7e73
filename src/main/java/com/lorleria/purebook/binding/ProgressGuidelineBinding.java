/*
 * Binds a guideline and a progress bar found under a root view of any type. There is no inflate
 * method, so callers pass an existing tree to bind, which throws a NullPointerException naming the
 * first missing child.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;

import com.lorleria.purebook.R;

public final class ProgressGuidelineBinding {
    /**
     * The root is kept as a plain View, so bind accepts a root of any type without a cast.
     */
    private final View root;

    public final Guideline guideline;

    public final ProgressBar progressBar;

    private ProgressGuidelineBinding(View root, Guideline guideline, ProgressBar progressBar) {
        this.root = root;
        this.guideline = guideline;
        this.progressBar = progressBar;
    }

    public View getRoot() {
        return root;
    }

    public static ProgressGuidelineBinding bind(View rootView) {
        int id;
        missingId:
        {
            // If the guideline is missing, the progress bar is not searched and the error names
            // guideline.
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    return new ProgressGuidelineBinding(rootView, guideline, progressBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
