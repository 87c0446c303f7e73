/*
 * Builds the about screen in code: a version line, a version-check click, then rows added one
 * after another into a single container under two headers, feedback links first and open source
 * licenses after. Link rows Base64-decode their description resource and hand that decoded text to
 * their click action. License rows open their description as a URL.
 */
package com.lorleria.purebook.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityAboutBinding;
import com.lorleria.purebook.util.AppInstallChecker;
import com.lorleria.purebook.util.ClipboardUtils;
import com.lorleria.purebook.util.Codecs;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.UiHelper;

import java.util.Locale;

public class AboutActivity extends BaseActivity {

  private ActivityAboutBinding binding;

  /**
   * The description serves as both the row subtitle and the URL opened on click.
   */
  private void addLicenseItem(String title, String description) {
    UiHelper.addSimpleOptionRow(binding.llContainer, false, title, description,
        v -> openLicenseUrl(description, v));
  }

  private void addLicenseItems() {
    String[] licenseNames = getResources().getStringArray(R.array.about_open_source_license_names);
    String[] licenseDescriptions = getResources().getStringArray(
        R.array.about_open_source_license_descriptions);

    // Names and descriptions are paired by index, so both arrays must list licenses in the same
    // order; a shorter descriptions array throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < licenseNames.length; i++) {
      addLicenseItem(licenseNames[i], licenseDescriptions[i]);
    }
  }

  /**
   * colorIntId is boxed so a row can pass null, which is forwarded as null instead of being
   * resolved; the background color is always resolved.
   */
  private void addLinkItem(@ColorRes Integer colorIntId,
                           @ColorRes int bgColorId,
                           @DrawableRes int iconId,
                           @StringRes int titleId,
                           @StringRes int descriptionId,
                           ClickAction action) {
    // Decoded once and reused for both the displayed text and the click action's argument.
    String description = Codecs.decodeBase64(getString(descriptionId));
    UiHelper.addOptionRowWithDescription(binding.llContainer, false,
        colorIntId == null ? null : getColorRes(colorIntId),
        getColorRes(bgColorId),
        iconId,
        getString(titleId),
        description,
        v -> action.run(description));
  }

  private void copyQqGroup(String qqGroup) {
    String code = "bDJVditHV3Byc0ZUa1dvcGtyY1RKQnFBb0dPOW1ZUkJBcHl5ZUcwRkhwKzhvVnV4S01YT1VRPT0K";
    // The clipboard copy and toast happen only when AppInstallChecker reports the app named by the
    // decoded constant as not installed; otherwise the click does nothing here.
    if (!AppInstallChecker.isAppInstalled(getActivityContext(), Codecs.decodeBase64(code))) {
      ClipboardUtils.copyToClipboard(getActivityContext(), qqGroup);
      ToastUtils.showSuccessToast(getActivityContext(), R.string.copied_to_clipboard);
    }
  }

  private void openLicenseUrl(String url, View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(intent);
  }

  private void openMarket(View v) {
    if (!AppInstallChecker.isMarketInstalled(getActivityContext())) {
      ToastUtils.showShortToastRes(getActivityContext(), R.string.app_market_not_installed);
    }
  }

  private void openTelegram(String group) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(group));
    startActivity(intent);
  }

  private void setupViews() {
    getToolbar().setTitle(R.string.about_toolbar_title);
    // Locale.US fixes the formatting regardless of device locale, giving "<app name> v1.10.7".
    binding.tvVersion.setText(String.format(Locale.US, "%s v%s", getString(R.string.app_name),
        "1.10.7"));
    binding.tvVersionCheck.setOnClickListener(this::openMarket);

    // feedback & communication category
    UiHelper.addCategoryHeader(binding.llContainer,
        getString(R.string.about_category_feedback_and_communication));
    addLinkItem(null, R.color.md_grey_200, R.drawable.ic_qq_24dp, R.string.about_name_qq_group,
        R.string.about_description_qq_group, this::copyQqGroup);

    addLinkItem(R.color.md_white_1000, R.color.md_light_blue_800, R.drawable.ic_telegram_24dp,
        R.string.about_name_telegram, R.string.about_description_telegram, this::openTelegram);

    // open source license category
    UiHelper.addCategoryHeader(binding.llContainer,
        getString(R.string.about_category_open_source_licenses));
    addLicenseItems();
  }

  @Override
  protected View createContentView() {
    binding = ActivityAboutBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViews();
  }

  /**
   * Receives the decoded description of the clicked link row, not the clicked View.
   */
  private interface ClickAction {

    void run(String s);
  }
}
