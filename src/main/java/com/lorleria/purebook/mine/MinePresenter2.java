package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;

/**
 * Actions for the Mine tab. exportBookmarks and importBookmarks take the path of the export folder.
 */
public interface MinePresenter2 extends BasePresenter {
    void openFollowings();
    void loadUserData();
    void requireLogin();
    void openAccount();
    void openNotifications();
    void refreshUserData();
    void exportBookmarks(String path);
    void importBookmarks(String path);
    void openFavoriteUpdates();
}
