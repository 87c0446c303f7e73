/*
 * Binds the author column header row: avatar, like button, contract status, name, and points and
 * fans counts under a ConstraintLayout. inflate creates the row and calls bind. bind resolves nine
 * children through nested null checks and builds the holder only when all are present; otherwise
 * it throws a NullPointerException naming the first missing ID. The fields have concrete widget
 * types, so a view with the right ID but another class throws ClassCastException at its lookup.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.like.LikeButton;
import com.lorleria.purebook.R;

public final class ItemRecyclerAuthorColumnHeaderBinding {
    private final ConstraintLayout root;

    /**
     * The Barrier is a ConstraintLayout helper that only positions other views, yet it is a
     * required lookup, so removing its ID from the layout makes bind throw.
     */
    public final Barrier barrier;

    public final ImageView ivAuthorAvatar;

    public final LikeButton likeBtn;

    /**
     * The LinearLayout containers and the points and fans text views are separate lookups, each
     * required on its own.
     */
    public final LinearLayout llAuthorPoints;

    public final LinearLayout llFansNumber;

    public final TextView tvAuthorContractStatus;

    public final TextView tvAuthorName;

    public final TextView tvAuthorPoints;

    public final TextView tvFansNumber;

    /**
     * The constructor is private, so bind is the only path that creates a holder, and every view
     * stored here has passed a null check.
     */
    private ItemRecyclerAuthorColumnHeaderBinding(ConstraintLayout root, Barrier barrier, ImageView ivAuthorAvatar,
            LikeButton likeBtn, LinearLayout llAuthorPoints, LinearLayout llFansNumber,
            TextView tvAuthorContractStatus, TextView tvAuthorName, TextView tvAuthorPoints, TextView tvFansNumber) {
        this.root = root;
        this.barrier = barrier;
        this.ivAuthorAvatar = ivAuthorAvatar;
        this.likeBtn = likeBtn;
        this.llAuthorPoints = llAuthorPoints;
        this.llFansNumber = llFansNumber;
        this.tvAuthorContractStatus = tvAuthorContractStatus;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorPoints = tvAuthorPoints;
        this.tvFansNumber = tvFansNumber;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemRecyclerAuthorColumnHeaderBinding bind(View rootView) {
        int id;
        // There are nine lookups in field order, and id is updated before each. If like_btn is
        // missing after barrier and avatar are found, for example, control leaves the block with
        // id = R.id.like_btn and the six later lookups are skipped.
        missingId:
        {
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier != null) {
                id = R.id.iv_author_avatar;
                ImageView ivAuthorAvatar = rootView.findViewById(id);
                if (ivAuthorAvatar != null) {
                    id = R.id.like_btn;
                    LikeButton likeBtn = rootView.findViewById(id);
                    if (likeBtn != null) {
                        id = R.id.ll_author_points;
                        LinearLayout llAuthorPoints = rootView.findViewById(id);
                        if (llAuthorPoints != null) {
                            id = R.id.ll_fans_number;
                            LinearLayout llFansNumber = rootView.findViewById(id);
                            if (llFansNumber != null) {
                                id = R.id.tv_author_contract_status;
                                TextView tvAuthorContractStatus = rootView.findViewById(id);
                                if (tvAuthorContractStatus != null) {
                                    id = R.id.tv_author_name;
                                    TextView tvAuthorName = rootView.findViewById(id);
                                    if (tvAuthorName != null) {
                                        id = R.id.tv_author_points;
                                        TextView tvAuthorPoints = rootView.findViewById(id);
                                        if (tvAuthorPoints != null) {
                                            id = R.id.tv_fans_number;
                                            TextView tvFansNumber = rootView.findViewById(id);
                                            if (tvFansNumber != null) {
                                                // The root cast requires a ConstraintLayout top view
                                                // and runs only after all nine children are found.
                                                return new ItemRecyclerAuthorColumnHeaderBinding(
                                                        (ConstraintLayout) rootView,
                                                        barrier,
                                                        ivAuthorAvatar,
                                                        likeBtn,
                                                        llAuthorPoints,
                                                        llFansNumber,
                                                        tvAuthorContractStatus,
                                                        tvAuthorName,
                                                        tvAuthorPoints,
                                                        tvFansNumber);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its resource entry name, so the exception message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecyclerAuthorColumnHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached against parent, then added only when attachToParent is true; a true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_recycler_author_column_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
