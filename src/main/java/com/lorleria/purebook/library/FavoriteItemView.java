/*
 * Lists the UI operations that FavoriteItemPresenterImpl drives: setup, a loading indicator,
 * unfavorite and chapter-deletion results, and showing the favorites.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Favorite;

import java.util.List;

public interface FavoriteItemView extends BaseView<FavoriteItemPresenter> {
    void setupViews();

    void hideLoading();

    void showLoading();

    void showUnfavoriteError();

    void showUnfavoriteSuccess();

    void showChaptersDeleted();

    void showDeleteChaptersError();

    void showFavorites(List<Favorite> favorites);
}
