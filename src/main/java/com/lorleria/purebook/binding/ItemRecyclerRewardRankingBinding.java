/*
 * Holds the four text views of a reward ranking row, so an adapter can fill in rank, reader name,
 * title and points without repeated lookups. inflate creates item_recycler_reward_ranking,
 * optionally attaches it, and passes it to bind. bind succeeds only when all four ids are present
 * under the root.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleria.purebook.R;

/**
 * One row of the reward ranking.
 */
public final class ItemRecyclerRewardRankingBinding {
  private final LinearLayout rootView;

  public final TextView tvRanking;
  public final TextView tvReaderName;
  public final TextView tvTitle;
  public final TextView tvPoints;

  private ItemRecyclerRewardRankingBinding(LinearLayout rootView, TextView tvRanking, TextView tvReaderName, TextView tvTitle, TextView tvPoints) {
    this.rootView = rootView;
    this.tvRanking = tvRanking;
    this.tvReaderName = tvReaderName;
    this.tvTitle = tvTitle;
    this.tvPoints = tvPoints;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRecyclerRewardRankingBinding inflate(LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. Callers that need the parent's
    // layout params use the three-argument form.
    return inflate(inflater, null, false);
  }

  public static ItemRecyclerRewardRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_reward_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecyclerRewardRankingBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the identifier that failed. If
    // tv_ranking exists but tv_title is missing, the search stops at the third step and the
    // message names tv_title.
    missingId: {
      id = R.id.tv_ranking;
      TextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }
      id = R.id.tv_reader_name;
      TextView tvReaderName = rootView.findViewById(id);
      if (tvReaderName == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_points;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ItemRecyclerRewardRankingBinding((LinearLayout) rootView, tvRanking, tvReaderName, tvTitle, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
