/*
 * Binds three LinearLayout groups and three TextViews of a user statistics section covering
 * favorites, nutrition and ranking. bind looks up each view by ID in a fixed order. It either
 * builds an instance holding them or throws a NullPointerException that names the first ID it
 * cannot find. The root is kept as a plain View and never cast, so any view type that contains
 * these children can be bound.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorleria.purebook.R;

public final class UserStatsBinding {
    /**
     * Kept as View rather than as a layout subtype, because bind passes its argument in without
     * casting.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout layoutFavorites;

    @NonNull
    public final LinearLayout layoutNutrition;

    @NonNull
    public final LinearLayout layoutRanking;

    @NonNull
    public final TextView favoriteNumberText;

    @NonNull
    public final TextView nutritionText;

    @NonNull
    public final TextView rankingText;

    private UserStatsBinding(
            @NonNull View rootView,
            @NonNull LinearLayout layoutFavorites,
            @NonNull LinearLayout layoutNutrition,
            @NonNull LinearLayout layoutRanking,
            @NonNull TextView favoriteNumberText,
            @NonNull TextView nutritionText,
            @NonNull TextView rankingText) {
        this.rootView = rootView;
        this.layoutFavorites = layoutFavorites;
        this.layoutNutrition = layoutNutrition;
        this.layoutRanking = layoutRanking;
        this.favoriteNumberText = favoriteNumberText;
        this.nutritionText = nutritionText;
        this.rankingText = rankingText;
    }

    @NonNull
    public static UserStatsBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's ID so that a break leaves the unfound one available to the
        // code after the block.
        int id;
        missingId: {
            id = R.id.ll_favorites;
            LinearLayout layoutFavorites = rootView.findViewById(id);
            if (layoutFavorites == null) {
                break missingId;
            }

            id = R.id.ll_nutrition;
            LinearLayout layoutNutrition = rootView.findViewById(id);
            if (layoutNutrition == null) {
                break missingId;
            }

            id = R.id.ll_ranking;
            LinearLayout layoutRanking = rootView.findViewById(id);
            if (layoutRanking == null) {
                break missingId;
            }

            id = R.id.tv_favorite_number;
            TextView favoriteNumberText = rootView.findViewById(id);
            if (favoriteNumberText == null) {
                break missingId;
            }

            id = R.id.tv_nutrition;
            TextView nutritionText = rootView.findViewById(id);
            if (nutritionText == null) {
                break missingId;
            }

            id = R.id.tv_ranking;
            TextView rankingText = rootView.findViewById(id);
            if (rankingText == null) {
                break missingId;
            }

            // Reached only after all six lookups returned a view. rootView is passed as given,
            // with no cast.
            return new UserStatsBinding(rootView, layoutFavorites, layoutNutrition, layoutRanking,
                    favoriteNumberText, nutritionText, rankingText);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "com.lorleria.purebook:id/ll_ranking".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
