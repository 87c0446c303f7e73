/*
 * Presenter contract for favorite updates within a window of recent days.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;

public interface FavoritePresenter extends BasePresenter {
    void loadFavorites(int days);
}
