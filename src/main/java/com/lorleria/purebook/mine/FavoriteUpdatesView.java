/*
 * Contract that FavoritePresenter drives for the updated-favourites screen. The presenter toggles
 * the progress, retry, empty and list views, opens login when required and hands over the novels
 * to show.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Favorite;

import java.util.List;

/**
 * The favourites updated within a number of days, newest first.
 */
public interface FavoriteUpdatesView extends BaseView<FavoritePresenter> {
    void initViews();

    void navigateToLogin();

    void showProgress();

    void hideProgress();

    void showNetworkError();

    void hideRetryButton();

    void showRetryButton();

    void showEmptyView();

    void hideEmptyView();

    void hideFavorites();

    void showFavorites(List<Favorite> favorites);
}
