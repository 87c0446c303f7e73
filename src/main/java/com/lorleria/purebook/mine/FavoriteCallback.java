/*
 * Second stage of the favorites load: sorts the fetched favorites by last chapter date, stores
 * them on the presenter as its cache, and hands them to showFavorites with the day window chosen
 * in the first stage.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;

import java.util.Collections;
import java.util.List;

class FavoriteCallback implements ListCallback<Favorite> {
    final CategoryCallback categoryCallback;

    FavoriteCallback(CategoryCallback categoryCallback) {
        this.categoryCallback = categoryCallback;
    }

    @Override
    public void onError(ErrorType errorType) {
        categoryCallback.presenter.handleError(errorType);
    }

    @Override
    public void onSuccess(List<Favorite> data) {
        // Sorting happens in place on the list the source delivered, before that list is cached.
        Collections.sort(data, new FavoriteDateComparator(this));
        categoryCallback.presenter.favs = data;

        categoryCallback.presenter.view.hideProgress();
        categoryCallback.presenter.showFavorites(data, categoryCallback.days);
    }
}
