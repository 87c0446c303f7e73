/*
 * View contract for the library screen, driven by LibraryPresenter. It covers loading and error
 * states, favorite counts, outcome messages and favorites grouped by category; the LinkedHashMap
 * keeps the categories in the order they were inserted.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Favorite;

import java.util.LinkedHashMap;
import java.util.List;

public interface LibraryView extends BaseView<LibraryPresenter> {
    void showFavoriteCount(int favoriteCount);

    void setupList();

    void openLogin();

    void hideLoading();

    void showLoading();

    void showNetworkError();

    void showUnfavoriteFailed();

    void showUnfavoriteSucceeded();

    void showDeleteSucceeded();

    void showDeleteFailed();

    void showFavoritesByCategory(LinkedHashMap<LibraryOnCategoryTarget, List<Favorite>> favoritesByCategory);

    void showLastSyncDate(Long lastSyncDate);
}
