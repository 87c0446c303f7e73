/*
 * Shows the account menu as three option rows, and each row launches a screen: deposit, deposit
 * history or purchase history. Rows are appended to the binding root in the order setupViews adds
 * them, so that call order is the order on screen. Each row pairs its own icon panel color with
 * its icon.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAccountBinding;
import com.lorleria.purebook.util.UiHelper;

public class AccountActivity extends BaseActivity {

  private ActivityAccountBinding binding;

  /**
   * Every row gets the same flag and white row color; only the icon panel color, icon, title and
   * click handler vary.
   */
  private void addMenuItem(@ColorRes int iconPanelColorId, @DrawableRes int iconId,
                           @StringRes int titleId, View.OnClickListener action) {
    UiHelper.addOptionRow(binding.root, true, getColorRes(R.color.md_white_1000),
        getColorRes(iconPanelColorId), iconId, getString(titleId), action);
  }

  /**
   * The click handlers ignore their View argument; it exists only to fit View.OnClickListener as a
   * method reference.
   */
  private void onDepositClick(View v) {
    launchActivity(AccountDepositActivity.class);
  }

  private void onDepositHistoryClick(View v) {
    launchActivity(AccountDepositHistoryActivity.class);
  }

  private void onPurchaseHistoryClick(View v) {
    launchActivity(AccountPurchaseHistoryActivity.class);
  }

  private void setupViews() {
    getToolbar().setTitle(R.string.account_toolbar_title);
    addMenuItem(R.color.md_light_green_500, R.drawable.ic_payment_black_24dp,
        R.string.account_deposit, this::onDepositClick);
    addMenuItem(R.color.md_green_500, R.drawable.ic_attach_money_black_24dp,
        R.string.account_deposit_history, this::onDepositHistoryClick);

    addMenuItem(R.color.md_amber_700, R.drawable.ic_shopping_cart_black_24dp,
        R.string.account_purchase_history, this::onPurchaseHistoryClick);
  }

  @Override
  protected View createContentView() {
    binding = ActivityAccountBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViews();
  }
}
