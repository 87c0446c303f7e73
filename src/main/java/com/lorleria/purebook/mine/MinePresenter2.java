package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;

/**
 * Actions for the account screen. openWebPage takes a tag; openLink takes a url.
 */
public interface MinePresenter2 extends BasePresenter {
    void refreshUserInfo();
    void openMessages();
    void openFavorites();
    void openPurchaseHistory();
    void openDepositHistory();
    void openSettings();
    void openWebPage(String tag);
    void openLink(String url);
    void logout();
}
