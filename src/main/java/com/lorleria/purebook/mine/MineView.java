/*
 * Contract that the Mine tab's presenter uses to drive its screen: opening other screens, showing
 * the user, the account or the logged-out header, a progress indicator, and the outcomes of
 * bookmark import and export.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.User;

public interface MineView extends BaseView<MinePresenter2> {
    void initViews();

    void navigateToLogin();

    void openFavoriteUpdates();

    void showBookmarksExported();

    void showProgress();

    void hideProgress();

    void openNotifications();

    void showNoBookmarks();

    void showImportSucceeded();

    void showExportFailed();

    void resetPoints();

    void showImportExportStarted();

    void openAccount();

    void openFollowings();

    void showUser(User user);

    void showAccount(Account account);

    void showImportFailed();

    void showLoggedOutHeader();

    void showUserError();

    void showBookmarksFileNotExist();
}
