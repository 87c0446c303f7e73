package com.lorleria.purebook.util;

import android.view.View;

/**
 * Slides the reader's panels in and out: up and down by their own height, or by a given distance.
 */
public final class SlideAnimations {

    private SlideAnimations() {
    }

    /** Slides a view up from below its bottom edge into place. */
    public static void slideInUp(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(duration).withEndAction(null).start();
    }

    /** Slides a view down into place from above, by its height plus the given distance. */
    public static void slideInDown(View view, int distance, long duration) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-(view.getHeight() + distance));
        view.animate().translationY(0).setDuration(duration).withEndAction(null).start();
    }

    /** Slides a view down out of sight, then hides it. */
    public static void slideOutDown(View view, long duration) {
        view.animate().translationY(view.getHeight()).setDuration(duration)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** Slides a view up out of sight, by its height plus the given distance, then hides it. */
    public static void slideOutUp(View view, int distance, long duration) {
        view.animate().translationY(-(view.getHeight() + distance)).setDuration(duration)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** Moves a view down by the given distance only; it stays visible. */
    public static void slideOutDownBy(View view, int distance, long duration) {
        view.animate().translationY(distance).setDuration(duration).withEndAction(null).start();
    }
}
