/*
 * Binds a works row in the author column list. It exposes the ConstraintLayout root twice, as root
 * and as layout, plus a cover image, intro text and name text. bind casts the root first, then
 * checks the three children in order, throwing a NullPointerException with the missing view's
 * resource name. inflate feeds a detached row into bind.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class ItemRecyclerAuthorColumnWorksBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout layout;

    public final ImageView ivNovelCover;

    public final TextView tvNovelIntro;

    public final TextView tvNovelName;

    private ItemRecyclerAuthorColumnWorksBinding(ConstraintLayout root, ConstraintLayout layout, ImageView ivNovelCover,
            TextView tvNovelIntro, TextView tvNovelName) {
        this.root = root;
        this.layout = layout;
        this.ivNovelCover = ivNovelCover;
        this.tvNovelIntro = tvNovelIntro;
        this.tvNovelName = tvNovelName;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemRecyclerAuthorColumnWorksBinding bind(View rootView) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // even when all the children exist. layout and root end up as the same object.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id;
        // A null cover skips the intro and name lookups, and the message then names
        // iv_novel_cover.
        missingId:
        {
            id = R.id.iv_novel_cover;
            ImageView ivNovelCover = rootView.findViewById(id);
            if (ivNovelCover != null) {
                id = R.id.tv_novel_intro;
                TextView tvNovelIntro = rootView.findViewById(id);
                if (tvNovelIntro != null) {
                    id = R.id.tv_novel_name;
                    TextView tvNovelName = rootView.findViewById(id);
                    if (tvNovelName != null) {
                        return new ItemRecyclerAuthorColumnWorksBinding((ConstraintLayout) rootView, layout, ivNovelCover,
                                tvNovelIntro, tvNovelName);
                    }
                }
            }
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecyclerAuthorColumnWorksBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets parent-based layout params apply, while the flag below
        // decides attachment.
        View root = inflater.inflate(R.layout.item_recycler_author_column_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
