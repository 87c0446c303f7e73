/*
 * Presenter contract for the reward screen; loadRankings starts a fetch.
 */
package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BasePresenter;

public interface RewardPresenter extends BasePresenter {
  void loadRankings();
}
