/*
 * Holds references to the placeholder views of the author info shimmer layout, whose root is both
 * the shimmer container and the loading view. There is no inflate method, so callers bind an
 * already inflated tree. bind looks up fifteen children in a fixed order, takes the root itself as
 * shimmerLayout, and builds the holder only when all are present. A missing view produces a
 * NullPointerException naming the first absent ID. The constructor recasts the root to
 * AuthorColumnLoadingView for loadingView.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.like.LikeButton;
import com.lorleria.purebook.authorcolumn.AuthorColumnLoadingView;
import com.lorleria.purebook.R;

public final class AuthorInfoShimmerBinding {
    /**
     * This is the same object as shimmerLayout and loadingView; the three fields differ only in
     * their declared type.
     */
    private final ShimmerFrameLayout root;

    /**
     * The Barrier is a ConstraintLayout helper that positions other views. It is still a required
     * lookup, so the layout must keep this ID for bind to succeed.
     */
    public final Barrier barrier;

    public final View dividingLine;

    /**
     * Several fields are typed as plain View, so the lookup succeeds whatever widget class the
     * layout uses for that ID, and callers get only View methods on them.
     */
    public final View ivAuthorAvatar;

    public final View ivNovelCover;

    public final View ivNovelCover2;

    public final View ivNovelCover3;

    public final View ivNovelCover4;

    /**
     * LikeButton is assigned with its concrete type, so a view with this ID but of another class
     * throws ClassCastException at its lookup.
     */
    public final LikeButton likeBtn;

    public final LinearLayout llAuthorPoints;

    public final LinearLayout llFansNumber;

    public final ShimmerFrameLayout shimmerLayout;

    public final View tvAuthorContractStatus;

    public final View tvAuthorName;

    public final View tvAuthorPoints;

    public final View tvFansNumber;

    public final View tvWorksSeries;

    /** The root, as the loading view with its error state. */
    public final AuthorColumnLoadingView loadingView;

    /**
     * Parameters follow the field order, and bind passes the same view as both root and
     * shimmerLayout.
     */
    private AuthorInfoShimmerBinding(ShimmerFrameLayout root, Barrier barrier, View dividingLine,
            View ivAuthorAvatar, View ivNovelCover, View ivNovelCover2, View ivNovelCover3, View ivNovelCover4,
            LikeButton likeBtn, LinearLayout llAuthorPoints, LinearLayout llFansNumber,
            ShimmerFrameLayout shimmerLayout, View tvAuthorContractStatus, View tvAuthorName, View tvAuthorPoints,
            View tvFansNumber, View tvWorksSeries) {
        this.root = root;
        this.barrier = barrier;
        this.dividingLine = dividingLine;
        this.ivAuthorAvatar = ivAuthorAvatar;
        this.ivNovelCover = ivNovelCover;
        this.ivNovelCover2 = ivNovelCover2;
        this.ivNovelCover3 = ivNovelCover3;
        this.ivNovelCover4 = ivNovelCover4;
        this.likeBtn = likeBtn;
        this.llAuthorPoints = llAuthorPoints;
        this.llFansNumber = llFansNumber;
        this.shimmerLayout = shimmerLayout;
        this.tvAuthorContractStatus = tvAuthorContractStatus;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorPoints = tvAuthorPoints;
        this.tvFansNumber = tvFansNumber;
        this.tvWorksSeries = tvWorksSeries;
        // Casting the root to AuthorColumnLoadingView throws ClassCastException during
        // construction unless the root is of that type, so the layout's top view must be that
        // loading view.
        this.loadingView = (AuthorColumnLoadingView) root;
    }

    public ShimmerFrameLayout getRoot() {
        return root;
    }

    public static AuthorInfoShimmerBinding bind(View rootView) {
        int id;
        // The fifteen lookups run strictly in sequence, and id always holds the ID of the lookup
        // in progress. When ll_fans_number is missing, for example, the later text views are never
        // searched and the message names ll_fans_number.
        missingId:
        {
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier != null) {
                id = R.id.dividing_line;
                View dividingLine = rootView.findViewById(id);
                if (dividingLine != null) {
                    id = R.id.iv_author_avatar;
                    View ivAuthorAvatar = rootView.findViewById(id);
                    if (ivAuthorAvatar != null) {
                        id = R.id.iv_novel_cover;
                        View ivNovelCover = rootView.findViewById(id);
                        if (ivNovelCover != null) {
                            id = R.id.iv_novel_cover2;
                            View ivNovelCover2 = rootView.findViewById(id);
                            if (ivNovelCover2 != null) {
                                id = R.id.iv_novel_cover3;
                                View ivNovelCover3 = rootView.findViewById(id);
                                if (ivNovelCover3 != null) {
                                    id = R.id.iv_novel_cover4;
                                    View ivNovelCover4 = rootView.findViewById(id);
                                    if (ivNovelCover4 != null) {
                                        id = R.id.like_btn;
                                        LikeButton likeBtn = rootView.findViewById(id);
                                        if (likeBtn != null) {
                                            id = R.id.ll_author_points;
                                            LinearLayout llAuthorPoints = rootView.findViewById(id);
                                            if (llAuthorPoints != null) {
                                                id = R.id.ll_fans_number;
                                                LinearLayout llFansNumber = rootView.findViewById(id);
                                                if (llFansNumber != null) {
                                                    // The root becomes shimmerLayout without a lookup.
                                                    // This cast runs only after the first ten children
                                                    // are found, so a wrong root type surfaces as a
                                                    // ClassCastException here rather than as a
                                                    // missing-view error.
                                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
                                                    id = R.id.tv_author_contract_status;
                                                    View tvAuthorContractStatus = rootView.findViewById(id);
                                                    if (tvAuthorContractStatus != null) {
                                                        id = R.id.tv_author_name;
                                                        View tvAuthorName = rootView.findViewById(id);
                                                        if (tvAuthorName != null) {
                                                            id = R.id.tv_author_points;
                                                            View tvAuthorPoints = rootView.findViewById(id);
                                                            if (tvAuthorPoints != null) {
                                                                id = R.id.tv_fans_number;
                                                                View tvFansNumber = rootView.findViewById(id);
                                                                if (tvFansNumber != null) {
                                                                    id = R.id.tv_works_series;
                                                                    View tvWorksSeries = rootView.findViewById(id);
                                                                    if (tvWorksSeries != null) {
                                                                        // shimmerLayout is passed twice, once as the root
                                                                        // and once as the shimmerLayout field.
                                                                        return new AuthorInfoShimmerBinding(
                                                                                shimmerLayout,
                                                                                barrier,
                                                                                dividingLine,
                                                                                ivAuthorAvatar,
                                                                                ivNovelCover,
                                                                                ivNovelCover2,
                                                                                ivNovelCover3,
                                                                                ivNovelCover4,
                                                                                likeBtn,
                                                                                llAuthorPoints,
                                                                                llFansNumber,
                                                                                shimmerLayout,
                                                                                tvAuthorContractStatus,
                                                                                tvAuthorName,
                                                                                tvAuthorPoints,
                                                                                tvFansNumber,
                                                                                tvWorksSeries);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the stored id to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
