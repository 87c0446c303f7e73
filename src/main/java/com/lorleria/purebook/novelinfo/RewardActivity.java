/*
 * Shows one novel's reward ranking list and the reader's own standing, as the view that
 * RewardPresenter drives. After onCreate, the presenter's start calls setupViews, which builds the
 * RecyclerView with a RewardAdapter, wires the retry button and starts the first load. The
 * presenter then calls back to toggle the progress bar and retry button, show toasts, and fill the
 * list and the reader's own ranking line.
 */
package com.lorleria.purebook.novelinfo;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ItemRecyclerRewardRankingBinding;
import com.lorleria.purebook.binding.RewardActivityBinding;
import com.lorleria.purebook.data.KingRanking;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivity<RewardPresenter> implements RewardView {

  private RewardAdapter adapter;
  private RewardActivityBinding binding;

  public static void start(Context context, String novelId) {
    checkNotNull(context);
    checkNotNull(novelId, "novelId should not be null");

    Intent intent = new Intent(context, RewardActivity.class);
    intent.putExtra("com.lorleria.purebook.NOVEL_ID", novelId);
    context.startActivity(intent);
  }

  /**
   * The presenter hides this button again as soon as the new load starts.
   */
  private void onRetryClick(View unused) {
    getPresenter().loadRankings();
  }

  @Override
  public void showEmptyRankings() {
    ToastUtils.show(this, R.string.novel_info_reward_empty_rankings);
  }

  @Override
  protected View createContentView() {
    this.binding = RewardActivityBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void setupViews() {
    getToolbar().setTitle(R.string.novel_info_reward_toolbar_title);

    // The adapter only exists after this line, so showRankings relies on setupViews having run
    // first. Starting the load at the end of this method keeps that order for the first request.
    adapter = new RewardAdapter();
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.addItemDecoration(UiHelper.createItemDecoration(this));
    binding.retryButton.setOnClickListener(this::onRetryClick);

    // Runs last, after the adapter, layout manager and retry listener are in place.
    getPresenter().loadRankings();
  }

  @Override
  public void hideLoading() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showOnActivity(this, R.string.network_unavailable);
  }

  @Override
  public void hideRetryButton() {
    binding.retryButton.setVisibility(View.GONE);
  }

  @Override
  public void showRetryButton() {
    binding.retryButton.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInjector.inject(this);
  }

  @Override
  public void showMyRanking(KingRanking myRanking) {
    // The actions area stays hidden until a reader ranking arrives.
    binding.actionsLayout.setVisibility(View.VISIBLE);
    // A null or empty ranking shows the no-ranking text. Otherwise the ranking value fills the
    // formatted string, for example "5" goes into its placeholder.
    binding.myRankingText.setText(Strings.isNullOrEmpty(myRanking.getRanking())
        ? getString(R.string.novel_info_reward_no_my_ranking)
        : getString(
            R.string.novel_info_reward_my_ranking,
            myRanking.getRanking()));
    // The title only chooses between two fixed strings; the title text itself is not shown.
    binding.myTitlePointsText.setText(getString(Strings.isNullOrEmpty(myRanking.getTitle())
        ? R.string.novel_info_reward_no_my_title_points
        : R.string.novel_info_reward_my_title_points));
  }

  @Override
  public void showRankings(List<KingRanking> rankings) {
    // Replaces the whole list rather than appending to it.
    adapter.setRankings(rankings);
  }

  /**
   * Shows one row per KingRanking with its ranking, reader name, title and points.
   */
  static class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {

    /**
     * Keeps its own list, so later changes to the caller's list do not reach the adapter until
     * setRankings is called again.
     */
    private final List<KingRanking> rankings = new ArrayList<>();
    
    class RewardViewHolder extends RecyclerView.ViewHolder {
      private final ItemRecyclerRewardRankingBinding binding;

      RewardViewHolder(ItemRecyclerRewardRankingBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
      }
    }
    
    @Override
    public int getItemCount() {
      return rankings.size();
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
      KingRanking ranking = rankings.get(position);
      holder.binding.tvRanking.setText(ranking.getRanking());
      holder.binding.tvReaderName.setText(ranking.getReaderName());
      holder.binding.tvTitle.setText(ranking.getTitle());
      holder.binding.tvPoints.setText(ranking.getPoints());
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      return new RewardViewHolder(ItemRecyclerRewardRankingBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false));
    }

    void setRankings(List<KingRanking> rankings) {
      // A null list throws; an empty list clears every row.
      checkNotNull(rankings);
      this.rankings.clear();
      this.rankings.addAll(rankings);
      // Redraws every row, since the whole list may have changed.
      notifyDataSetChanged();
    }
  }
}
