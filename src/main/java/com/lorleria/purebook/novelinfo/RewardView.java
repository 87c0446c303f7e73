/*
 * Calls the reward presenter makes on its screen: setup, paired show and hide for loading and
 * retry, notices, and ranking display.
 */
package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.KingRanking;

import java.util.List;

public interface RewardView extends BaseView<RewardPresenter> {
  void setupViews();

  void hideLoading();
  void showLoading();

  void showEmptyRankings();
  void showNetworkError();

  void hideRetryButton();
  void showRetryButton();

  void showMyRanking(KingRanking myRanking);
  void showRankings(List<KingRanking> rankings);
}
