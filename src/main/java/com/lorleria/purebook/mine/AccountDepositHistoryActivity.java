/*
 * Shows deposit history as a paged list. A DepositPresenter, started through
 * AppInjector.startAccountDepositHistory in onCreate, fetches pages and answers through the
 * DepositView methods here. Each page is appended to DepositAdapter, which sits inside
 * LoadMoreAdapterWrapper so a load-more row can be toggled. The first call in initViews, the
 * scroll listener and the retry button all call loadNextPage; the activity keeps no page number of
 * its own.
 */
package com.lorleria.purebook.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAccountDepositHistoryBinding;
import com.lorleria.purebook.binding.ItemRecyclerAccountDepositHistoryBinding;
import com.lorleria.purebook.data.DepositTrace;
import com.lorleria.purebook.global.LoadMoreAdapter;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.global.support.LoadMoreAdapterWrapper;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.TimeUtils;
import com.lorleria.purebook.util.ToastUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AccountDepositHistoryActivity extends BaseActivity<DepositPresenter>
    implements DepositView {

  private ActivityAccountDepositHistoryBinding binding;
  private DepositAdapter adapter;

  /**
   * Retry repeats the same request the scroll listener makes rather than reloading from the start.
   */
  private void onRetryClick(View v) {
    getPresenter().loadNextPage();
  }

  @Override
  protected View createContentView() {
    binding = ActivityAccountDepositHistoryBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initViews() {
    getToolbar().setTitle(R.string.account_deposit_history_toolbar_title);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter field is assigned inside the wrap call, so appendDeposits and the load-more
    // toggles work only after initViews has run.
    binding.recyclerView.setAdapter(LoadMoreAdapterWrapper.wrap(adapter = new DepositAdapter()));

    binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

      @Override
      public void onLoadMore() {
        getPresenter().loadNextPage();
      }
    });

    binding.btnRetry.setOnClickListener(this::onRetryClick);

    // Requested last, once the list, adapter and listeners exist, so the first results have
    // somewhere to land.
    getPresenter().loadNextPage();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInjector.startAccountDepositHistory(this);
  }

  @Override
  public void appendDeposits(List<DepositTrace> deposits) {
    adapter.addDeposits(deposits);
  }

  @Override
  public void disableLoadMore() {
    adapter.setLoadMoreVisible(false);
  }

  @Override
  public void enableLoadMore() {
    adapter.setLoadMoreVisible(true);
  }

  @Override
  public void hideProgress() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void hideRetryButton() {
    binding.btnRetry.setVisibility(View.GONE);
  }

  @Override
  public void navigateToLogin() {
    launchActivity(LoginActivity.class);
  }

  @Override
  public void showEmptyView() {
    binding.tvEmptyDepositHistory.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showShortToastRes(this, R.string.network_unavailable);
  }

  @Override
  public void showProgress() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showRetryButton() {
    binding.btnRetry.setVisibility(View.VISIBLE);
  }

  /**
   * Keeps deposits in the order pages arrive; getItemCount counts deposits only.
   */
  static class DepositAdapter extends LoadMoreAdapter<DepositAdapter.DepositViewHolder> {

    private List<DepositTrace> deposits = new ArrayList<>();

    @Override
    public int getItemCount() {
      return deposits.size();
    }

    /**
     * Pages are only appended, since nothing here clears the list. The wrapper is notified because
     * the RecyclerView holds the wrapped adapter, not this one.
     */
    void addDeposits(List<DepositTrace> deposits) {
      Preconditions.checkNotNull(deposits);

      this.deposits.addAll(deposits);
      getLoadMoreWrapper().notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DepositViewHolder holder, int position) {
      Context context = holder.itemView.getContext();
      DepositTrace deposit = deposits.get(position);
      holder.binding.depositIdText.setText(context.getString(
          R.string.account_deposit_history_deposit_id, deposit.getDepositId()));
      holder.binding.paymentText.setText(deposit.getPayment());
      // The raw deposit date is passed with the pattern yyyy-MM-dd HH:mm:ss, so TimeUtils can read
      // it and show a relative span; dates in another layout won't match that pattern.
      holder.binding.depositDateText.setText(
          TimeUtils.getRelativeTimeSpan("yyyy-MM-dd HH:mm:ss", deposit.getDepositDate()));
      holder.binding.pointsText.setText(
          context.getString(R.string.account_deposit_history_points, deposit.getPoints()));
    }

    @Override
    public DepositViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new DepositViewHolder(ItemRecyclerAccountDepositHistoryBinding
          .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the item binding so onBindViewHolder fills the row's views without looking them up.
     */
    class DepositViewHolder extends RecyclerView.ViewHolder {

      private final ItemRecyclerAccountDepositHistoryBinding binding;

      public DepositViewHolder(ItemRecyclerAccountDepositHistoryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
      }
    }
  }
}
