package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.User;

/**
 * Refresh indicator, progress and loading are three separate indicators, each with its own show
 * and hide call.
 */
public interface MineView extends BaseView<MinePresenter2> {
    void initViews();

    void navigateToLogin();

    void showRefreshIndicator();

    void hideRefreshIndicator();

    void showProgress();

    void hideProgress();

    void showNetworkError();

    void hideContent();

    void showContent();

    void showLoading();

    void hideLoading();

    void showLogoutSuccess();

    void showLogoutFailed();

    void showLogoutConfirmation();

    void showUser(User user);

    void showAccount(Account account);

    void showEmptyState();

    void hideEmptyState();

    void showUserError();

    void showBookmarksFileNotExist();
}
