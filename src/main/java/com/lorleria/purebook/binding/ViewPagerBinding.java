/*
 * Wraps a view that must itself be a ViewPager and exposes it as viewPager. bind rejects null with
 * a NullPointerException whose message is rootView. Any other view is cast, which fails with
 * ClassCastException if it is not a ViewPager. Both fields hold the same object.
 */
package com.lorleria.purebook.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerBinding {
    @NonNull
    private final ViewPager rootView;

    @NonNull
    public final ViewPager viewPager;

    private ViewPagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPagerBinding((ViewPager) rootView, (ViewPager) rootView);
    }
}
