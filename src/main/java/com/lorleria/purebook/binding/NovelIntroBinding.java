/*
 * Gives the novel introduction screen typed access to its LinearLayout root, a Toolbar, an inner
 * LinearLayout and the introduction TextView. The one-argument inflate creates the screen with no
 * parent. The three-argument form inflates, optionally attaches, and binds. bind finds the three
 * children by ID in order and throws a NullPointerException naming the first that is missing.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorleria.purebook.R;

public final class NovelIntroBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutNovelIntro;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView novelIntroText;

    private NovelIntroBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutNovelIntro,
            @NonNull Toolbar toolbar,
            @NonNull TextView novelIntroText) {
        this.rootView = rootView;
        this.layoutNovelIntro = layoutNovelIntro;
        this.toolbar = toolbar;
        this.novelIntroText = novelIntroText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout parameters
        // derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelIntroBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_novel_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelIntroBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the code after the labeled block can name the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.ll_novel_intro;
            LinearLayout layoutNovelIntro = rootView.findViewById(id);
            if (layoutNovelIntro == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_novel_intro;
            TextView novelIntroText = rootView.findViewById(id);
            if (novelIntroText == null) {
                break missingId;
            }

            // The root cast happens only here, after all children are found. A root that is not a
            // LinearLayout but has every child present therefore fails with ClassCastException
            // instead of the missing-view message.
            return new NovelIntroBinding((LinearLayout) rootView, layoutNovelIntro, toolbar,
                    novelIntroText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
