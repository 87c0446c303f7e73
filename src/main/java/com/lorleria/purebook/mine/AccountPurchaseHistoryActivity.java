/*
 * Shows purchase history for a chosen period, with a year/month toggle and previous/next arrows. A
 * PurchaseTracePresenter, started through AppInjector in onCreate, decides the period and calls
 * back through the PurchaseTraceView methods here. Those methods let it clear the list, show the
 * date, toggle the arrows and append pages of purchases into PurchaseAdapter. Paging uses the same
 * load-more wrapper and scroll listener as the deposit history. initViews finishes by asking the
 * presenter to reset to the current date.
 */
package com.lorleria.purebook.mine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAccountPurchaseHistoryBinding;
import com.lorleria.purebook.binding.ItemAccountPurchaseHistoryBinding;
import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.global.LoadMoreAdapter;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.global.support.LoadMoreAdapterWrapper;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.ToastUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AccountPurchaseHistoryActivity extends BaseActivity<PurchaseTracePresenter>
    implements PurchaseTraceView {

  private ActivityAccountPurchaseHistoryBinding binding;
  private PurchaseAdapter adapter;

  /**
   * The click handlers only forward to the presenter; which period is shown and whether the arrows
   * are usable are decided there and come back through showDate and the arrow methods.
   */
  private void onYearClick(View v) {
    getPresenter().switchToYearMode();
  }

  private void onMonthClick(View v) {
    getPresenter().switchToMonthMode();
  }

  private void onPrevMonthClick(View v) {
    getPresenter().previousPeriod();
  }

  private void onNextMonthClick(View v) {
    getPresenter().nextPeriod();
  }

  private void onRetryClick(View v) {
    getPresenter().reload();
  }

  @Override
  public void showEmptyView() {
    binding.emptyHistoryText.setVisibility(View.VISIBLE);
  }

  @Override
  protected View createContentView() {
    binding = ActivityAccountPurchaseHistoryBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void appendPurchases(List<PurchaseTrace> purchases) {
    adapter.addPurchases(purchases);
  }

  /**
   * Month and year modes use opposite tints: here the month label gets textColorSecondaryLight and
   * the year label textColorSecondaryLight2, and showYearMode swaps them.
   */
  @Override
  public void showMonthMode() {
    binding.yearText.setBackgroundTintList(ColorStateList.valueOf(
        ColorUtils.resolveColorAttribute(this, R.attr.textColorSecondaryLight2)));
    binding.monthText.setBackgroundTintList(ColorStateList.valueOf(
        ColorUtils.resolveColorAttribute(this, R.attr.textColorSecondaryLight)));
    binding.yearText.refreshDrawableState();
    binding.monthText.refreshDrawableState();
  }

  @Override
  public void enableDateArrows() {
    // Restores what disableDateArrows dimmed and disabled, so the period can be changed again.
    binding.previousDateArrow.setAlpha(1.0f);
    binding.nextDateArrow.setAlpha(1.0f);
    binding.previousDateArrow.setEnabled(true);
    binding.nextDateArrow.setEnabled(true);
  }

  @Override
  public void showDate(int year, int month) {
    binding.yearText.setText(getString(R.string.account_purchase_history_year, year));
    binding.monthText.setText(getString(R.string.account_purchase_history_month, month));
  }

  /**
   * INVISIBLE rather than GONE keeps the arrow's space in the layout; showPreviousButton restores
   * it, and disableNextButton works the same way.
   */
  @Override
  public void disablePreviousButton() {
    binding.previousDateArrow.setVisibility(View.INVISIBLE);
  }

  @Override
  public void clearPurchases() {
    adapter.clearPurchases();
  }

  @Override
  public void initViews() {
    getToolbar().setTitle(R.string.account_purchase_history_toolbar_title);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // As in the deposit history, the adapter field is set inside the wrap call, so view methods
    // that touch adapter need initViews to have run first.
    binding.recyclerView.setAdapter(LoadMoreAdapterWrapper.wrap(adapter = new PurchaseAdapter()));

    binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

      @Override
      public void onLoadMore() {
        // The scroll listener asks for more purchases of the period already chosen, while retry
        // calls reload instead.
        getPresenter().loadPurchases();
      }
    });

    binding.yearText.setOnClickListener(this::onYearClick);
    binding.monthText.setOnClickListener(this::onMonthClick);
    binding.previousDateArrow.setOnClickListener(this::onPrevMonthClick);
    binding.nextDateArrow.setOnClickListener(this::onNextMonthClick);

    binding.retryButton.setOnClickListener(this::onRetryClick);

    // Called last so the list, listeners and adapter exist before the presenter pushes a date and
    // purchases.
    getPresenter().resetToCurrentDate();
  }

  @Override
  public void disableNextButton() {
    binding.nextDateArrow.setVisibility(View.INVISIBLE);
  }

  @Override
  public void navigateToLogin() {
    launchActivity(LoginActivity.class);
  }

  @Override
  public void hideProgress() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showProgress() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNextButton() {
    binding.nextDateArrow.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showShortToastRes(this, R.string.network_unavailable);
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
  public void enableLoadMore() {
    adapter.setLoadMoreVisible(true);
  }

  @Override
  public void disableLoadMore() {
    adapter.setLoadMoreVisible(false);
  }

  @Override
  public void hideEmptyView() {
    binding.emptyHistoryText.setVisibility(View.GONE);
  }

  /**
   * Dims both arrows to half opacity and blocks clicks while keeping them visible, unlike
   * disablePreviousButton and disableNextButton, which hide one arrow each; enableDateArrows
   * undoes this.
   */
  @Override
  public void disableDateArrows() {
    binding.previousDateArrow.setAlpha(0.5f);
    binding.nextDateArrow.setAlpha(0.5f);
    binding.previousDateArrow.setEnabled(false);
    binding.nextDateArrow.setEnabled(false);
  }

  @Override
  public void showYearMode() {
    binding.yearText.setBackgroundTintList(ColorStateList.valueOf(
        ColorUtils.resolveColorAttribute(this, R.attr.textColorSecondaryLight)));
    binding.monthText.setBackgroundTintList(ColorStateList.valueOf(
        ColorUtils.resolveColorAttribute(this, R.attr.textColorSecondaryLight2)));
    binding.yearText.refreshDrawableState();
    binding.monthText.refreshDrawableState();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInjector.startAccountPurchaseHistory(this);
  }

  @Override
  public void showPreviousButton() {
    binding.previousDateArrow.setVisibility(View.VISIBLE);
  }

  /**
   * Unlike DepositAdapter, this list can also be cleared, letting the presenter swap in purchases
   * for another period instead of only appending.
   */
  static class PurchaseAdapter extends LoadMoreAdapter<PurchaseAdapter.PurchaseViewHolder> {

    private final List<PurchaseTrace> purchases = new ArrayList<>();
    /**
     * Corner radius in pixels for cover placeholders, set in onAttachedToRecyclerView and 0 before
     * that; the int cast drops any fraction, e.g. 10.5 becomes 10.
     */
    private int radius;

    @Override
    public int getItemCount() {
      return purchases.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      radius = (int) recyclerView.getResources().getDimension(R.dimen.image_rounding_radius);
    }

    void addPurchases(List<PurchaseTrace> purchases) {
      Preconditions.checkNotNull(purchases);

      this.purchases.addAll(purchases);
      getLoadMoreWrapper().notifyDataSetChanged();
    }

    /**
     * Clears and notifies the wrapper, which the RecyclerView holds, so old rows disappear at
     * once.
     */
    void clearPurchases() {
      purchases.clear();
      getLoadMoreWrapper().notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
      Context context = holder.itemView.getContext();
      PurchaseTrace purchase = purchases.get(position);
      // Glide loads the cover string with a cross-fade, showing a placeholder rounded by radius
      // until it arrives.
      GlideApp.with(context)
          .loadFromString(purchase.getNovelCover())
          .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
          .applyRoundedRectPlaceholder(radius)
          .into(holder.binding.ivNovelCover);
      holder.binding.tvNovelName.setText(purchase.getNovelName());
      holder.binding.tvNovelAuthor.setText(purchase.getAuthorName());
      // The purchase date's epoch milliseconds go to DateUtils, which prints them relative to now,
      // e.g. "3 days ago".
      holder.binding.tvPurchaseDate.setText(
          DateUtils.getRelativeTimeSpanString(purchase.getPurchaseDate().getTime()));
      // Expense is filled into a string resource, so its label and format come from resources.
      holder.binding.tvExpense.setText(
          context.getString(R.string.account_purchase_history_expense, purchase.getExpense()));
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new PurchaseViewHolder(ItemAccountPurchaseHistoryBinding
          .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class PurchaseViewHolder extends RecyclerView.ViewHolder {

      private final ItemAccountPurchaseHistoryBinding binding;

      PurchaseViewHolder(ItemAccountPurchaseHistoryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
      }
    }
  }
}
