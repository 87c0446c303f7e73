/*
 * Binds the views of one novel catalog row, three icons and five text views under a
 * ConstraintLayout, so adapters can set chapter data without searching the tree each time. inflate
 * creates the row from its layout without letting the inflater attach it, optionally adds it to
 * parent itself, and passes it to bind. bind checks each required child in turn. The first one
 * findViewById cannot locate ends the search, and its resource name goes into a
 * NullPointerException. getRoot and the container field return the same root instance.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class NovelCatalogItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind derives both from the single root passed in.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView chapterAccessibilityIcon;

    @NonNull
    public final ImageView chapterCloudDoneIcon;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final TextView chapterIntroText;

    @NonNull
    public final TextView chapterNameText;

    @NonNull
    public final TextView chapterSizeText;

    @NonNull
    public final TextView chapterUpdateDateText;

    @NonNull
    public final TextView clicksText;

    private NovelCatalogItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ImageView chapterAccessibilityIcon,
            @NonNull ImageView chapterCloudDoneIcon,
            @NonNull ImageView vipIcon,
            @NonNull TextView chapterIntroText,
            @NonNull TextView chapterNameText,
            @NonNull TextView chapterSizeText,
            @NonNull TextView chapterUpdateDateText,
            @NonNull TextView clicksText) {
        this.rootView = rootView;
        this.container = container;
        this.chapterAccessibilityIcon = chapterAccessibilityIcon;
        this.chapterCloudDoneIcon = chapterCloudDoneIcon;
        this.vipIcon = vipIcon;
        this.chapterIntroText = chapterIntroText;
        this.chapterNameText = chapterNameText;
        this.chapterSizeText = chapterSizeText;
        this.chapterUpdateDateText = chapterUpdateDateText;
        this.clicksText = clicksText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for it, while false keeps it
        // from adding the view, so attachToParent alone decides. The branch below calls addView on
        // parent, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recycler_novel_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelCatalogItemBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException, before any
        // child lookup.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Each step sets id before calling findViewById and breaks out on null, so the code after
        // the block can report exactly which view was absent. If two views are absent, for example
        // tv_chapter_intro and tv_clicks, only the first in this order, tv_chapter_intro, is
        // named.
        missingId: {
            id = R.id.iv_chapter_accessibility;
            ImageView chapterAccessibilityIcon = rootView.findViewById(id);
            if (chapterAccessibilityIcon == null) {
                break missingId;
            }

            id = R.id.iv_chapter_cloud_done;
            ImageView chapterCloudDoneIcon = rootView.findViewById(id);
            if (chapterCloudDoneIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vipIcon = rootView.findViewById(id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.tv_chapter_intro;
            TextView chapterIntroText = rootView.findViewById(id);
            if (chapterIntroText == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            TextView chapterNameText = rootView.findViewById(id);
            if (chapterNameText == null) {
                break missingId;
            }

            id = R.id.tv_chapter_size;
            TextView chapterSizeText = rootView.findViewById(id);
            if (chapterSizeText == null) {
                break missingId;
            }

            id = R.id.tv_chapter_update_date;
            TextView chapterUpdateDateText = rootView.findViewById(id);
            if (chapterUpdateDateText == null) {
                break missingId;
            }

            id = R.id.tv_clicks;
            TextView clicksText = rootView.findViewById(id);
            if (clicksText == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view, so every field of the new
            // instance is non-null.
            return new NovelCatalogItemBinding((ConstraintLayout) rootView, container,
                    chapterAccessibilityIcon, chapterCloudDoneIcon, vipIcon, chapterIntroText,
                    chapterNameText, chapterSizeText, chapterUpdateDateText, clicksText);
        }
        // getResourceName gives the "package:type/entry" form, for example
        // "com.lorleria.purebook:id/tv_clicks".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
