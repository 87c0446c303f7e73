/*
 * Binds the reward screen: an included app bar section, a retry Button, an actions
 * ConstraintLayout, a ProgressBar, a RecyclerView and three text views about the current user. The
 * one-argument inflate creates the screen without a parent. The three-argument form inflates the
 * layout, attaches it only when asked, and then binds it. bind checks each child by ID in order,
 * wraps the app bar view through AppBarBinding.bind, and throws a NullPointerException naming the
 * first ID not found.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

public final class RewardActivityBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding returned by AppBarBinding.bind for the view with ID app_bar_layout.
     */
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ConstraintLayout actionsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView meText;

    @NonNull
    public final TextView myRankingText;

    @NonNull
    public final TextView myTitlePointsText;

    private RewardActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarBinding appBar,
            @NonNull Button retryButton,
            @NonNull ConstraintLayout actionsLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView meText,
            @NonNull TextView myRankingText,
            @NonNull TextView myTitlePointsText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.retryButton = retryButton;
        this.actionsLayout = actionsLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.meText = meText;
        this.myRankingText = myRankingText;
        this.myTitlePointsText = myTitlePointsText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and no container supplies
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below rather than to the inflater. That branch
        // dereferences parent, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the code after the labeled block reports the ID that
        // caused the break.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            View appBarView = rootView.findViewById(id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar view is confirmed present before its nested bind, and whatever
            // AppBarBinding.bind throws passes through uncaught.
            AppBarBinding appBar = AppBarBinding.bind(appBarView);

            id = R.id.btn_retry;
            Button retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.cl_actions;
            ConstraintLayout actionsLayout = rootView.findViewById(id);
            if (actionsLayout == null) {
                break missingId;
            }

            // The order decides what is reported: if both progress_bar and recycler_view are
            // absent, the message names progress_bar because its lookup breaks first.
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_me;
            TextView meText = rootView.findViewById(id);
            if (meText == null) {
                break missingId;
            }

            id = R.id.tv_my_ranking;
            TextView myRankingText = rootView.findViewById(id);
            if (myRankingText == null) {
                break missingId;
            }

            id = R.id.tv_my_title_points;
            TextView myTitlePointsText = rootView.findViewById(id);
            if (myTitlePointsText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every child is found. A root of another
            // type with all children present fails here with ClassCastException.
            return new RewardActivityBinding((ConstraintLayout) rootView, appBar, retryButton,
                    actionsLayout, progressBar, recyclerView, meText, myRankingText,
                    myTitlePointsText);
        }
        // getResourceName gives the "package:type/entry" form, for example
        // "com.lorleria.purebook:id/tv_me".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
