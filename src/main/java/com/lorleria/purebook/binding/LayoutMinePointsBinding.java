/*
 * Finds the four counter text views below whatever root it is given and keeps them for later
 * updates. There is no inflate method: the caller passes a view that already contains these ids.
 * bind either returns a binding with all four found or throws, naming the first one missing.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * The four counters of the Mine header, found under the given root.
 */
public final class LayoutMinePointsBinding {
  /**
   * The root is typed as a plain View, and bind never casts it, so any container that holds the
   * four ids can be bound.
   */
  private final View rootView;

  public final TextView tvNutrition;
  public final TextView tvMoonstone;
  public final TextView tvBonusPoints;
  public final TextView tvBalance;

  private LayoutMinePointsBinding(View rootView, TextView tvNutrition, TextView tvMoonstone, TextView tvBonusPoints, TextView tvBalance) {
    this.rootView = rootView;
    this.tvNutrition = tvNutrition;
    this.tvMoonstone = tvMoonstone;
    this.tvBonusPoints = tvBonusPoints;
    this.tvBalance = tvBalance;
  }

  public View getRoot() {
    return rootView;
  }

  public static LayoutMinePointsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_nutrition;
      TextView tvNutrition = rootView.findViewById(id);
      if (tvNutrition == null) {
        break missingId;
      }
      id = R.id.tv_moonstone;
      TextView tvMoonstone = rootView.findViewById(id);
      if (tvMoonstone == null) {
        break missingId;
      }
      id = R.id.tv_bonus_points;
      TextView tvBonusPoints = rootView.findViewById(id);
      if (tvBonusPoints == null) {
        break missingId;
      }
      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }
      // rootView is stored exactly as passed, so getRoot returns the caller's own view, not one
      // looked up here.
      return new LayoutMinePointsBinding(rootView, tvNutrition, tvMoonstone, tvBonusPoints, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
