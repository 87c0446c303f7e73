/*
 * Binds the reader's console panel: a ConstraintLayout with five icon and label pairs, a chapter
 * navigator with its label, a guideline and an included navigation bar section. Only bind creates
 * instances. It finds each child by ID in a fixed order, passes the navigation bar and seek bar
 * sections to NavigationBarBinding.bind and SeekBarBinding.bind, and throws a NullPointerException
 * naming the first ID it cannot find. ReaderActivityBinding.bind calls this for its
 * layout_reader_console view, so any failure here also surfaces from that call.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorleria.purebook.R;

public final class ReaderConsoleBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding returned by NavigationBarBinding.bind for the view with ID
     * cl_artificial_navigation_bar.
     */
    @NonNull
    public final NavigationBarBinding artificialNavBar;

    /**
     * The root layout itself, the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Found by ID guideline_console, and a missing guideline fails bind like any other child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView bookmarkIcon;

    @NonNull
    public final ImageView catalogIcon;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final ImageView detailsIcon;

    @NonNull
    public final ImageView settingsIcon;

    /**
     * Binding returned by SeekBarBinding.bind for the view with ID seek_bar_chapter_navigator.
     */
    @NonNull
    public final SeekBarBinding chapterNavigator;

    @NonNull
    public final TextView bookmarkText;

    @NonNull
    public final TextView catalogText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView chapterNavigatorLabel;

    @NonNull
    public final TextView settingsText;

    private ReaderConsoleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NavigationBarBinding artificialNavBar,
            @NonNull ConstraintLayout container,
            @NonNull Guideline guideline,
            @NonNull ImageView bookmarkIcon,
            @NonNull ImageView catalogIcon,
            @NonNull ImageView commentIcon,
            @NonNull ImageView detailsIcon,
            @NonNull ImageView settingsIcon,
            @NonNull SeekBarBinding chapterNavigator,
            @NonNull TextView bookmarkText,
            @NonNull TextView catalogText,
            @NonNull TextView commentText,
            @NonNull TextView detailsText,
            @NonNull TextView chapterNavigatorLabel,
            @NonNull TextView settingsText) {
        this.rootView = rootView;
        this.artificialNavBar = artificialNavBar;
        this.container = container;
        this.guideline = guideline;
        this.bookmarkIcon = bookmarkIcon;
        this.catalogIcon = catalogIcon;
        this.commentIcon = commentIcon;
        this.detailsIcon = detailsIcon;
        this.settingsIcon = settingsIcon;
        this.chapterNavigator = chapterNavigator;
        this.bookmarkText = bookmarkText;
        this.catalogText = catalogText;
        this.commentText = commentText;
        this.detailsText = detailsText;
        this.chapterNavigatorLabel = chapterNavigatorLabel;
        this.settingsText = settingsText;
    }

    @NonNull
    public static ReaderConsoleBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it holds the one ID that was not found,
        // and the code after the block turns it into a resource name.
        int id;
        missingId: {
            id = R.id.cl_artificial_navigation_bar;
            View artificialNavBarView = rootView.findViewById(id);
            if (artificialNavBarView == null) {
                break missingId;
            }
            // Only this section's root is checked here. Anything NavigationBarBinding.bind throws
            // is not caught and leaves this method unchanged.
            NavigationBarBinding artificialNavBar = NavigationBarBinding.bind(artificialNavBarView);

            // The cast happens after the navigation bar is bound. With a wrong root type, the
            // nested binding is still attempted first, and then ClassCastException ends bind.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.guideline_console;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_bookmark;
            ImageView bookmarkIcon = rootView.findViewById(id);
            if (bookmarkIcon == null) {
                break missingId;
            }

            id = R.id.iv_catalog;
            ImageView catalogIcon = rootView.findViewById(id);
            if (catalogIcon == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView commentIcon = rootView.findViewById(id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.iv_details;
            ImageView detailsIcon = rootView.findViewById(id);
            if (detailsIcon == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView settingsIcon = rootView.findViewById(id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.seek_bar_chapter_navigator;
            View chapterNavigatorView = rootView.findViewById(id);
            if (chapterNavigatorView == null) {
                break missingId;
            }
            // As with the navigation bar, the nested bind runs only after the section view itself
            // is confirmed present.
            SeekBarBinding chapterNavigator = SeekBarBinding.bind(chapterNavigatorView);

            id = R.id.tv_bookmark;
            TextView bookmarkText = rootView.findViewById(id);
            if (bookmarkText == null) {
                break missingId;
            }

            id = R.id.tv_catalog;
            TextView catalogText = rootView.findViewById(id);
            if (catalogText == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView detailsText = rootView.findViewById(id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.tv_label_chapter_navigator;
            TextView chapterNavigatorLabel = rootView.findViewById(id);
            if (chapterNavigatorLabel == null) {
                break missingId;
            }

            id = R.id.tv_settings;
            TextView settingsText = rootView.findViewById(id);
            if (settingsText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. rootView and container receive the
            // same object, and every nested binding is already built.
            return new ReaderConsoleBinding((ConstraintLayout) rootView, artificialNavBar,
                    container, guideline, bookmarkIcon, catalogIcon, commentIcon, detailsIcon,
                    settingsIcon, chapterNavigator, bookmarkText, catalogText, commentText,
                    detailsText, chapterNavigatorLabel, settingsText);
        }
        // For example, a layout lacking tv_settings but having every other child reaches here with
        // id set to tv_settings, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
