/*
 * Binds the reader screen: an app bar with a Toolbar, a mask FrameLayout, a text ViewPager, an
 * initialization prompt, and two included sections that get their own bindings. bind walks the IDs
 * in a fixed order. For each included section it first checks that the view exists, then passes it
 * to ReaderConsoleBinding.bind or ViewPagerBinding.bind, so a failure can come from this method or
 * from the nested bind. On success the RelativeLayout root is stored both as rootView and as
 * contentLayout.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lorleria.purebook.R;

public final class ReaderActivityBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout maskLayout;

    /**
     * Nested binding for the console section, built from the view with ID layout_reader_console.
     */
    @NonNull
    public final ReaderConsoleBinding readerConsole;

    /**
     * Wraps the settings section, and ViewPagerBinding requires that section's root to be a
     * ViewPager itself.
     */
    @NonNull
    public final ViewPagerBinding readerSettings;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView initializationPrompt;

    @NonNull
    public final ViewPager textPager;

    private ReaderActivityBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout maskLayout,
            @NonNull ReaderConsoleBinding readerConsole,
            @NonNull ViewPagerBinding readerSettings,
            @NonNull RelativeLayout contentLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView initializationPrompt,
            @NonNull ViewPager textPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.maskLayout = maskLayout;
        this.readerConsole = readerConsole;
        this.readerSettings = readerSettings;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.initializationPrompt = initializationPrompt;
        this.textPager = textPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a standalone root, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fl_mask;
            FrameLayout maskLayout = rootView.findViewById(id);
            if (maskLayout == null) {
                break missingId;
            }

            // Only the section's root is checked here. Its children are checked by
            // ReaderConsoleBinding.bind, whose exceptions, including its own missing-ID message,
            // pass out of this method uncaught.
            id = R.id.layout_reader_console;
            View readerConsoleView = rootView.findViewById(id);
            if (readerConsoleView == null) {
                break missingId;
            }
            ReaderConsoleBinding readerConsole = ReaderConsoleBinding.bind(readerConsoleView);

            id = R.id.layout_reader_settings;
            View readerSettingsView = rootView.findViewById(id);
            if (readerSettingsView == null) {
                break missingId;
            }
            // ViewPagerBinding.bind casts the found view to ViewPager, so a settings section with
            // another root type fails with ClassCastException at this step.
            ViewPagerBinding readerSettings = ViewPagerBinding.bind(readerSettingsView);

            // This cast comes after the nested binds, so the nested checks run before a root that
            // is not a RelativeLayout is rejected.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_initialization_prompt;
            TextView initializationPrompt = rootView.findViewById(id);
            if (initializationPrompt == null) {
                break missingId;
            }

            id = R.id.vp_text;
            ViewPager textPager = rootView.findViewById(id);
            if (textPager == null) {
                break missingId;
            }

            return new ReaderActivityBinding((RelativeLayout) rootView, appBarLayout, maskLayout,
                    readerConsole, readerSettings, contentLayout, toolbar, initializationPrompt,
                    textPager);
        }
        // id still holds the last ID assigned before the break, so the message names that view. A
        // nested bind that fails throws before reaching this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
