/*
 * Loads one novel's reward rankings from KingRankingsRepository and pushes the results into a
 * RewardView. The constructor hands itself to the view, start asks the view to set itself up, and
 * the view then calls loadRankings. Each load shows progress and hides retry. The repository
 * callback then shows either an error with retry, or the list or an empty notice, plus the
 * reader's own ranking when present.
 */
package com.lorleria.purebook.novelinfo;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.KingRanking;
import com.lorleria.purebook.data.KingRankings;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.KingRankingsRepository;
import com.lorleria.purebook.util.Logger;

import java.util.List;

public class RewardPresenterImpl implements RewardPresenter {

  private final String novelId;
  private KingRankingsRepository repository;
  private RewardView view;

  public RewardPresenterImpl(final String novelId,
                             KingRankingsRepository repository,
                             RewardView view) {
    this.novelId = checkNotNull(novelId);
    this.repository = checkNotNull(repository);

    this.view = checkNotNull(view);
    // Registers this presenter with the view through setPresenter.
    this.view.setPresenter(this);
  }

  @Override
  public void loadRankings() {
    view.showLoading();
    // Retry stays hidden while a request is in flight and comes back only on error.
    view.hideRetryButton();

    repository.getKingRankings(novelId, new DataCallback<KingRankings.Data>() {
      @Override
      public void onError(ErrorType errorType) {
        Logger.log("RewardPresenter", errorType.toString());

        view.showNetworkError();

        view.showRetryButton();

        view.hideLoading();
      }

      @Override
      public void onSuccess(KingRankings.Data data) {
        view.hideLoading();

        List<KingRanking> rankings = data.getRankings();
        // Null and empty both give the empty notice. showRankings is not called, so the adapter
        // keeps any rows from an earlier load.
        if (rankings == null || rankings.size() == 0) {
          view.showEmptyRankings();
        } else {
          view.showRankings(rankings);
        }
        // The reader's own ranking is shown on its own, even when the ranking list is empty.
        if (data.getMyRanking() != null) {
          view.showMyRanking(data.getMyRanking());
        }
      }
    });
  }

  @Override
  public void start() {
    view.setupViews();
  }

  @Override
  public void onDestroy() {
  }
}
