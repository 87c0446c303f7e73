/*
 * Declares what a presenter for one category of favorites does: load the category's favorites,
 * clear a favorite's downloaded chapters, and remove a favorite.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Favorite;

public interface FavoriteItemPresenter extends BasePresenter {
    void loadFavorite(String categoryId);

    void deleteChapters(Favorite favorite);

    void unfavorite(OnItemRemovedListener listener, Favorite favorite, int position);
}
