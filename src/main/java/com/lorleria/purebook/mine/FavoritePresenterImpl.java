/*
 * Shows the favorites that got a new chapter within the last given number of days. The first
 * loadFavorites call fetches categories and then favorites through CategoryCallback and
 * FavoriteCallback, which write the sorted list into favs. Later calls reuse favs and only
 * re-filter it. loading blocks overlapping requests and is cleared by both handleError and
 * showFavorites.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.repository.CachedFavoriteRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenterImpl implements FavoritePresenter {
    FavoriteUpdatesView view;
    CachedFavoriteRepository dataSource;
    /**
     * Sorted favorites cached by FavoriteCallback; null until the first fetch succeeds, and
     * nothing here resets it.
     */
    List<Favorite> favs;

    private boolean loading = false;

    public FavoritePresenterImpl(CachedFavoriteRepository dataSource, FavoriteUpdatesView view) {
        this.dataSource = Preconditions.checkNotNull(dataSource);
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    private List<Favorite> filterRecentFavorites(List<Favorite> favs, int days) {
        // The long literal makes the product long before it can overflow int. For example, days =
        // 7 puts startTime 604,800,000 ms before now, and a date exactly at startTime still
        // counts.
        long startTime = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        List<Favorite> favorites = new ArrayList<>();

        for (Favorite f : favs) {
            if (f.getLastChapterDate().getTime() >= startTime) {
                favorites.add(f);
            }
        }

        return favorites;
    }

    /**
     * Package-visible so both callback classes can end a failed load; clearing loading lets a
     * later loadFavorites call try again.
     */
    final void handleError(ErrorType errorType) {
        view.hideProgress();
        view.showRetryButton();

        if (errorType == ErrorType.AUTHENTICATION) {
            view.navigateToLogin();
        } else {
            view.showNetworkError();
        }

        loading = false;
    }

    final void showFavorites(List<Favorite> favorites, final int days) {
        List<Favorite> filtered = filterRecentFavorites(favorites, days);

        if (filtered.isEmpty()) {
            view.showEmptyView();
        } else {
            view.showFavorites(filtered);
        }

        loading = false;
    }

    @Override
    public void loadFavorites(int days) {
        if (loading) {
            return;
        }
        loading = true;
        view.hideEmptyView();
        view.hideRetryButton();
        view.hideFavorites();
        // With a cached list no request is made, so only the day filter changes.
        if (favs != null) {
            showFavorites(favs, days);
            return;
        }

        dataSource.markCategoriesDirty();
        dataSource.markFavoritesDirty();
        view.showProgress();

        dataSource.loadCategories(new CategoryCallback(this, days));
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptyFavoriteUpdatesView();
    }
}
