/*
 * Shows a book's chapter list with checkboxes so the reader can pick chapters and pay for them in
 * one step, and opens from the reader with the novel id and account balance as extras. The
 * presenter calls back into this activity, first to set up the list and balance and then to hand
 * over the catalog. The nested adapter keeps one checked flag per chapter and a running count and
 * price, and reports each change to updatePrice, which recolours the total and enables the
 * purchase button. A completed purchase posts the bought chapter numbers on the default event bus
 * and closes the screen.
 */
package com.lorleria.purebook.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityBatchPurchaseBinding;
import com.lorleria.purebook.binding.ItemChapterBinding;
import com.lorleria.purebook.data.Catalog;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.UiHelper;
import com.lorleria.purebook.universal.LoginActivity;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen half of the chapter purchase flow; the presenter drives it through the ChapterBuyView
 * callbacks below.
 */
public class BatchPurchaseActivity extends BaseActivity<ChapterBuyPresenter> implements ChapterBuyView {
  private ChapterAdapter adapter;
  private ActivityBatchPurchaseBinding binding;

  /**
   * Launches the screen only for a non-null novel id and a balance of zero or more; otherwise it
   * logs and returns without starting anything.
   */
  public static void start(ReaderActivity readerActivity, String novelId, int accountBalance) {
    Preconditions.checkNotNull(readerActivity);
    if (StringUtils.hasNull(novelId) || accountBalance < 0) {
      Logger.error("BatchPurchaseActivity", "Novel id is null or balance is negative");
      return;
    }

    Intent intent = new Intent(readerActivity, BatchPurchaseActivity.class);
    intent.putExtra("com.example.purebook.NOVEL_ID", novelId)
          .putExtra("com.example.purebook.ACCOUNT_BALANCE", accountBalance);
    readerActivity.startActivity(intent);
  }

  @Override
  protected View createContentView() {
    binding = ActivityBatchPurchaseBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected Integer getMenuResId() {
    return R.menu.reader_batch_purchase;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before the presenter calls, because getPresenter() is used right after
    // it.
    AppInjector.startBatchPurchase(this);
    getPresenter().start();
    getPresenter().loadCatalog();
  }

  /**
   * Creates the adapter, so showCatalog only works after this has run. The balance is captured in
   * the listener lambda and compared with every later selection total.
   */
  @Override
  public void showInitialPosition(int balance) {
    getToolbar().setTitle(getString(R.string.reader_checked_count, 0));

    adapter = new ChapterAdapter((totalPrice, checkedCount) -> updatePrice(
            balance, totalPrice, checkedCount));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.addItemDecoration(UiHelper.createDividerDecoration(this));

    binding.balanceText.setText(getString(R.string.reader_balance, balance));
    binding.totalPriceText.setText(getString(R.string.reader_total_price, 0));
    binding.purchaseContainer.setOnClickListener(this::onPurchaseClicked);

    // The button starts disabled because nothing is selected yet.
    disablePurchaseButton();
  }

  @Override
  public void showCatalog(Catalog catalog) {
    adapter.setCatalog(catalog);
  }

  @Override
  public void showLoginRequired() {
    launchActivity(LoginActivity.class);
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showShortToastRes(this, R.string.network_unavailable);
  }

  @Override
  public void showBusinessError() {
    ToastUtils.showShortToastRes(this, R.string.reader_insufficient_balance);
  }

  @Override
  public void showPurchaseProgress() {
    binding.purchaseText.setText("");
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePurchaseProgress() {
    binding.purchaseText.setText(R.string.reader_purchase);
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onChaptersPurchased(List<Integer> chapterIndexes) {
    // The purchased chapter numbers go to event bus subscribers before the screen closes.
    EventBus.getDefault().post(new ChapterIndexesEvent(chapterIndexes));
    finish();
  }

  @Override
  public void disablePurchaseButton() {
    binding.purchaseContainer.setEnabled(false);
    binding.purchaseContainer.setAlpha(0.7f);
  }

  @Override
  public void enablePurchaseButton() {
    binding.purchaseContainer.setEnabled(true);
    binding.purchaseContainer.setAlpha(1.0f);
  }

  @Override
  public void onPurchaseSuccess() {
    ToastUtils.showShortToastResAlt(this, R.string.reader_purchased_successfully);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Both menu actions change the selection in bulk and report the new total through the adapter
    // listener.
    if (itemId == R.id.select_all) {
      adapter.selectAll();
      return true;
    }
    if (itemId == R.id.add_10) {
      adapter.selectTen();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the shortfall in red and disables buying when the total is above the balance. Shows the
   * total in teal otherwise, and enables buying only for a non-zero total. Example: balance 50 and
   * total 80 shows 80 with a shortfall of 30 and disables. A total of 30 enables. A total of 0
   * disables.
   */
  private void updatePrice(int balance, int totalPrice, int checkedCount) {
    getToolbar().setTitle(getString(R.string.reader_checked_count, checkedCount));

    if (totalPrice > balance) {
      binding.totalPriceText.setText(getString(R.string.reader_total_price_negative,
                                               totalPrice,
                                               totalPrice - balance));
      binding.totalPriceText.setTextColor(getColorRes(R.color.md_red_500));
    } else {
      binding.totalPriceText.setText(getString(R.string.reader_total_price, totalPrice));
      binding.totalPriceText.setTextColor(getColorRes(R.color.md_teal_600));
      if (totalPrice != 0) {
        enablePurchaseButton();
        return;
      }
    }

    disablePurchaseButton();
  }

  private void onPurchaseClicked(View view) {
    // Sends chapter numbers, not list positions, in catalog order.
    getPresenter().purchaseChapters(adapter.getSelectedChapterNumbers());
  }

  /**
   * Keeps checkedStates index-aligned with the catalog's chapter list. selectedCount and
   * selectedPrice are changed only through updateSelection, so they always match the checked
   * flags.
   */
  static class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    private final List<Boolean> checkedStates;
    private final OnSelectionChangedListener listener;

    private Catalog catalog;
    private int selectedCount;
    private int selectedPrice;
    // While false, check changes made during binding are not reported
    private boolean suppressCallbacks = true;

    ChapterAdapter(OnSelectionChangedListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      selectedCount = 0;
      selectedPrice = 0;

      // Starts with an empty chapter list so getItemCount returns 0 before any catalog arrives.
      catalog = new Catalog();
      catalog.setChaptersInfo(new ArrayList<>());

      checkedStates = new ArrayList<>();
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      ItemChapterBinding binding = ItemChapterBinding.inflateAndAttach(
              layoutInflater, parent, false);
      return new ChapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder h, int position) {
      Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(position);
      Context context = h.itemView.getContext();

      h.binding.titleText.setText(String.format(Locale.US, "%d %s",
                                                chapterInfo.getChapterNumber(),
                                                chapterInfo.getChapterName()));
      h.binding.priceText.setText(context.getString(R.string.reader_price,
                                                    chapterInfo.getPrice()));

      // Binding sets the recycled checkbox to the stored state. Turning the flag off for that call
      // keeps onCheckedChanged from counting the change as a user selection, which would alter the
      // count and price twice.
      suppressCallbacks = false;
      h.binding.checkBox.setChecked(checkedStates.get(position));
      suppressCallbacks = true;
    }

    @Override
    public int getItemCount() {
      return catalog.getChaptersInfo().size();
    }

    void selectTen() {
      selectChapters(10);
    }

    void selectAll() {
      selectChapters(getItemCount());
    }

    /**
     * Adds one unchecked flag per chapter so every list position has a state before the list is
     * redrawn.
     */
    void setCatalog(Catalog catalog) {
      this.catalog = Preconditions.checkNotNull(catalog);
      Preconditions.checkNotNull(catalog.getChaptersInfo());

      for (Catalog.ChapterInfo ignored : this.catalog.getChaptersInfo()) {
        checkedStates.add(false);
      }

      notifyDataSetChanged();
    }

    List<Integer> getSelectedChapterNumbers() {
      List<Integer> chapterNumbers = new ArrayList<>();

      int i = 0;
      for (Boolean checkedState : checkedStates) {
        if (checkedState) {
          Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(i);
          chapterNumbers.add(chapterInfo.getChapterNumber());
        }
        ++i;
      }

      return chapterNumbers;
    }

    /**
     * Checks up to n chapters that are still unchecked, scanning from the top and skipping checked
     * ones. Example: with 25 chapters and the first 3 checked, selectTen checks positions 3 to 12
     * and stops. n of 0 changes nothing. When every chapter is already checked, the same call
     * clears the selection instead. Afterwards it redraws all rows and reports the totals once.
     */
    private void selectChapters(int n) {
      Preconditions.checkArgument(n >= 0);

      int chapterCount = getItemCount(), checkedCount = 0;
      for (int i = 0; i < chapterCount && checkedCount < n; ++i) {
        boolean hasChecked = checkedStates.get(i);
        if (!hasChecked) {
          updateSelection(i, true);
          ++ checkedCount;
        }

        // Every chapter was already checked: clear the whole selection
        if (hasChecked && i == chapterCount - 1 && checkedCount == 0) {
          for (int j = 0; j < chapterCount; ++ j) {
            updateSelection(j, false);
          }
        }
      }

      notifyDataSetChanged();
      listener.onSelectionChanged(selectedPrice, selectedCount);
    }

    /**
     * Moves the count by one and the price by the chapter's price in the direction of the new
     * value. Callers only pass a value that differs from the stored one, so the totals stay exact.
     */
    private void updateSelection(int p, boolean value) {
      checkedStates.set(p, value);
      Catalog.ChapterInfo chapterInfo = catalog.getChaptersInfo().get(p);
      if (value) {
        ++ selectedCount;
        selectedPrice += chapterInfo.getPrice();
      } else {
        -- selectedCount;
        selectedPrice -= chapterInfo.getPrice();
      }
    }

    interface OnSelectionChangedListener {
      void onSelectionChanged(int totalPrice, int checkedChapterCount);
    }

    class ChapterViewHolder extends RecyclerView.ViewHolder {
      private final ItemChapterBinding binding;

      /**
       * Tapping anywhere on the row toggles the checkbox, which goes through the same
       * checked-change path as tapping the box itself.
       */
      ChapterViewHolder(ItemChapterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.row.setOnClickListener(v -> {
          CheckBox view = binding.checkBox;
          view.setChecked(!view.isChecked());
        });
      }

      /**
       * Ignores changes made during binding (flag off) and changes for a holder that has no
       * adapter position, for example while it is being removed.
       */
      private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!suppressCallbacks) {
          return;
        }

        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        updateSelection(getAdapterPosition(), isChecked);
        listener.onSelectionChanged(selectedPrice, selectedCount);
      }
    }
  }
}
