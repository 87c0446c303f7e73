/*
 * Gives typed access to the five score entries of the scoring layout. bind requires all five entry
 * containers under the given root and then casts that root to LinearLayout. The first missing id
 * stops the lookups and is reported by name in a NullPointerException.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.lorleria.purebook.R;

/**
 * The score choices; each entry carries its score as its tag.
 */
public final class LayoutScoresBinding {
  private final LinearLayout rootView;

  public final LinearLayout score1;
  public final LinearLayout score2;
  public final LinearLayout score3;
  public final LinearLayout score4;
  public final LinearLayout score5;

  private LayoutScoresBinding(LinearLayout rootView, LinearLayout score1, LinearLayout score2, LinearLayout score3, LinearLayout score4, LinearLayout score5) {
    this.rootView = rootView;
    this.score1 = score1;
    this.score2 = score2;
    this.score3 = score3;
    this.score4 = score4;
    this.score5 = score5;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parameter is a View, but the success path casts it to LinearLayout. A root of any other
   * type therefore fails with ClassCastException even when every entry is found.
   */
  public static LayoutScoresBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_score1;
      LinearLayout score1 = rootView.findViewById(id);
      if (score1 == null) {
        break missingId;
      }
      id = R.id.ll_score2;
      LinearLayout score2 = rootView.findViewById(id);
      if (score2 == null) {
        break missingId;
      }
      id = R.id.ll_score3;
      LinearLayout score3 = rootView.findViewById(id);
      if (score3 == null) {
        break missingId;
      }
      id = R.id.ll_score4;
      LinearLayout score4 = rootView.findViewById(id);
      if (score4 == null) {
        break missingId;
      }
      id = R.id.ll_score5;
      LinearLayout score5 = rootView.findViewById(id);
      if (score5 == null) {
        break missingId;
      }
      // score1 to score5 hold ll_score1 to ll_score5 in that order, so the field number matches
      // the id's number.
      return new LayoutScoresBinding((LinearLayout) rootView, score1, score2, score3, score4, score5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
