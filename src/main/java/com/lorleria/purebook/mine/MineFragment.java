/*
 * Shows the user's header, four point counters and a column of option rows, acting as the view
 * side of MinePresenter2: click handlers forward to getPresenter(), and the presenter answers
 * through the MineView methods that fill text, toggle progress, show toasts or open activities.
 * createView inflates the layout and binds the loading and points views to the same root,
 * initViews wires listeners and builds the rows and the import/export dialog, and onDestroyView
 * drops the bindings. Showing the fragment loads user data, and pulling to refresh reloads it.
 * Import and export share one path and pass through a storage permission check before the dialog
 * appears.
 */
package com.lorleria.purebook.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.BaseFragment2;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.FragmentMineBinding;
import com.lorleria.purebook.binding.LayoutMinePointsBinding;
import com.lorleria.purebook.binding.ProgressGuidelineBinding;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.User;
import com.lorleria.purebook.followings.FollowingsActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.universal.SettingsActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.StoragePermissions;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.UiHelper;
import com.lorleria.purebook.util.ViewUtils;

public class MineFragment extends BaseFragment2<MinePresenter2> implements MineView {

    /**
     * Set in createView and cleared in onDestroyView; the MineView callbacks below dereference
     * these bindings, so they assume the view currently exists.
     */
    private FragmentMineBinding binding;
    private ProgressGuidelineBinding loadingBinding;
    private LayoutMinePointsBinding pointsBinding;
    /**
     * Built once in initViews and shown either directly from the import/export row or from
     * onRequestPermissionsResult once storage permission is granted.
     */
    private AlertDialog importExportDialog;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is obtained first, so it already exists when startMine receives this
        // fragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AppInjector.startMine(this);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        SwipeRefreshLayout view = binding.getRoot();
        // The loading and points bindings wrap the same root rather than inflating layouts of
        // their own, so they refer to views inside the layout just inflated.
        loadingBinding = ProgressGuidelineBinding.bind(view);
        pointsBinding = LayoutMinePointsBinding.bind(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bindings after the base cleanup keeps the fragment from holding a destroyed
        // view hierarchy while it stays alive.
        binding = null;
        loadingBinding = null;
        pointsBinding = null;
    }

    @Override
    public void initViews() {
        // A pull gesture calls refreshUserData; the spinner stops only when the presenter calls
        // hideProgress.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        UiHelper.applyRefreshColors(getContext(), binding.refreshLayout);
        binding.tvNickname.setOnClickListener(this::onUserNameClick);
        binding.tvFollowingAuthors.setOnClickListener(this::onFollowingAuthorsClick);
        // Each addOptionView call appends a row to llOptions, so the order of these calls is the
        // order on screen.
        addOptionView(R.drawable.ic_account_balance_wallet_black_24dp, R.string.mine_account,
                R.string.mine_account_description, this::onAccountOptionClick);
        addOptionView(R.drawable.ic_notifications_black_24dp, R.string.mine_notifications,
                R.string.mine_notifications_description, this::onNotificationsOptionClick);
        addOptionView(R.drawable.ic_view_list_black_24dp, R.string.mine_updated_novel_list,
                R.string.mine_updated_novels_list_description, this::onUpdatedNovelsOptionClick);
        AlertDialog.Builder builder = UiHelper.createAlertDialogBuilder(getContext());
        // Computed once here from the external storage root, a slash and the package name; both
        // import and export receive this same path.
        String exportPath = Environment.getExternalStorageDirectory().getPath() + "/" + getContext().getPackageName();
        // The tapped item's index goes to onImportExportChosen, which maps it to export or import.
        builder.setItems(R.array.mine_import_export, (dialog, which) -> onImportExportChosen(exportPath, dialog, which));
        importExportDialog = builder.create();
        addOptionView(R.drawable.ic_import_export_black_24dp, R.string.mine_import_export_bookmark,
                R.string.mine_import_export_bookmark_description, this::onImportExportOptionClick);
        addOptionView(R.drawable.ic_settings_black_24dp, R.string.mine_settings,
                R.string.mine_settings_description, this::onSettingsOptionClick);
        addOptionView(R.drawable.ic_card_giftcard_black_24dp, R.string.mine_donation,
                R.string.mine_donation_description, this::onDonationOptionClick);
        addOptionView(R.drawable.ic_info_outline_black_24dp, R.string.mine_about,
                R.string.mine_about_description, this::onAboutOptionClick);
    }

    private void onRefresh() {
        getPresenter().refreshUserData();
    }

    private void onAccountOptionClick(View view) {
        getPresenter().openAccount();
    }

    private void onNotificationsOptionClick(View view) {
        getPresenter().openNotifications();
    }

    private void onUpdatedNovelsOptionClick(View view) {
        getPresenter().openFavoriteUpdates();
    }

    private void onImportExportOptionClick(View view) {
        // Shows the dialog only when permission is already held; otherwise the request result
        // arrives in onRequestPermissionsResult, which shows it on grant.
        if (StoragePermissions.checkAndRequestStoragePermission(this)) {
            importExportDialog.show();
        }
    }

    private void onSettingsOptionClick(View view) {
        openActivity(SettingsActivity.class);
    }

    private void onDonationOptionClick(View view) {
        openActivity(DonationActivity.class);
    }

    private void onAboutOptionClick(View view) {
        openActivity(AboutActivity.class);
    }

    private void addOptionView(int iconResource, int nameResource,
                               int descriptionResource, View.OnClickListener listener) {
        // The inflated row gets its listener, icon, name and description before it is attached to
        // llOptions.
        View view = ViewUtils.inflate2(binding.llOptions, R.layout.layout_mine_option);
        view.setOnClickListener(listener);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResource);
        ((TextView) view.findViewById(R.id.tv_name)).setText(nameResource);
        ((TextView) view.findViewById(R.id.tv_description)).setText(descriptionResource);
        binding.llOptions.addView(view);
    }

    private void onImportExportChosen(String path, DialogInterface dialog, int which) {
        // Index 0 exports and index 1 imports, so the items of R.array.mine_import_export must
        // stay in that order; any other index is ignored.
        switch (which) {
            case 0:
                getPresenter().exportBookmarks(path);
                break;

            case 1:
                getPresenter().importBookmarks(path);
                break;
        }
    }

    private void onFollowingAuthorsClick(View view) {
        getPresenter().openFollowings();
    }

    private void onUserNameClick(View view) {
        // Tapping the nickname leaves the login decision to the presenter.
        getPresenter().requireLogin();
    }

    @Override
    public void showUser(User user) {
        // Fills the header from the user's nickname and reader level; showLoggedOutHeader puts the
        // prompt texts back.
        binding.tvNickname.setText(user.getNickname());
        binding.tvReaderLevel.setText(user.getReaderLevel());
    }

    @Override
    public void showLoggedOutHeader() {
        binding.tvNickname.setText(R.string.mine_click_to_log_in);
        binding.tvReaderLevel.setText(R.string.mine_user_level);
    }

    @Override
    public void showExportFailed() {
        ToastUtils.showShortToastRes(getContext(), R.string.mine_failed_to_export_bookmarks);
    }

    @Override
    public void showProgress() {
        loadingBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openFavoriteUpdates() {
        openActivity(FavoriteUpdatesActivity.class);
    }

    @Override
    public void showAccount(Account account) {
        // Each counter is written in its raw String.valueOf form; resetPoints puts the shared
        // placeholder string back into all four.
        pointsBinding.tvNutrition.setText(String.valueOf(account.getNutrition()));
        pointsBinding.tvMoonstone.setText(String.valueOf(account.getMoonstone()));
        pointsBinding.tvBonusPoints.setText(String.valueOf(account.getBonusPoints()));
        pointsBinding.tvBalance.setText(String.valueOf(account.getBalance()));
    }

    @Override
    public void hideProgress() {
        // Also stops the pull-to-refresh spinner, so one call ends both the progress bar and a
        // refresh started by onRefresh.
        loadingBinding.progressBar.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showBookmarksExported() {
        // Returns without a toast when getContext() is null. This is the only method here that checks it.
        if (getContext() == null) {
            return;
        }
        // The success text is formatted with the package name as its argument.
        ToastUtils.showLongToastText(getContext(), getString(R.string.mine_bookmarks_exported_successfully, getContext().getPackageName()));
    }

    @Override
    public void resetPoints() {
        pointsBinding.tvNutrition.setText(R.string.mine_user_points_initial_value);
        pointsBinding.tvMoonstone.setText(R.string.mine_user_points_initial_value);
        pointsBinding.tvBonusPoints.setText(R.string.mine_user_points_initial_value);
        pointsBinding.tvBalance.setText(R.string.mine_user_points_initial_value);
    }

    @Override
    public void showImportFailed() {
        ToastUtils.showShortToastRes(getContext(), R.string.mine_failed_to_import_bookmarks);
    }

    @Override
    public void showImportSucceeded() {
        ToastUtils.showShortToastResAlt(getContext(), R.string.mine_bookmarks_imported_successfully);
    }

    @Override
    public void showNoBookmarks() {
        ToastUtils.showToastResE(getContext(), R.string.mine_bookmarks_empty);
    }

    @Override
    public void showUserError() {
        ToastUtils.showShortToastRes(getContext(), R.string.network_unavailable);
    }

    @Override
    public void showBookmarksFileNotExist() {
        ToastUtils.showShortToastRes(getContext(), R.string.mine_bookmarks_file_not_exist);
    }

    @Override
    public void navigateToLogin() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void openFollowings() {
        openActivity(FollowingsActivity.class);
    }

    @Override
    public void showImportExportStarted() {
        ToastUtils.showToastResE(getContext(), R.string.mine_importing_or_exporting_bookmarks);
    }

    @Override
    public void openAccount() {
        openActivity(AccountActivity.class);
    }

    @Override
    public void openNotifications() {
        openActivity(NotificationsActivity.class);
    }

    @Override
    public void onFragmentShown() {
        // Each call asks the presenter to load user data; pull-to-refresh uses refreshUserData
        // instead.
        getPresenter().loadUserData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled and results for other codes are ignored; a denial shows a
        // toast and leaves the dialog closed.
        if (requestCode == 0) {
            if (StoragePermissions.isGranted(grantResults)) {
                importExportDialog.show();
            } else {
                ToastUtils.showToastResE(getContext(), R.string.permission_denied);
            }
        }
    }
}
