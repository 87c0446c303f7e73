/*
 * Wraps a root view that is itself an AppBarLayout. bind rejects null and then casts the root, so
 * both fields hold the same object.
 */
package com.lorleria.purebook.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding {
    private final AppBarLayout rootView;

    public final AppBarLayout appBarLayout;

    private AppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
    }

    public static AppBarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here, so a root of any other type fails at this cast with
        // ClassCastException.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        return new AppBarBinding((AppBarLayout) rootView, appBarLayout);
    }
}
