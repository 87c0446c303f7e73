/*
 * First stage of the favorites load: turns the returned categories into their ids and asks the
 * presenter's data source for the matching favorites, handing the result to a FavoriteCallback.
 * Failures go to the presenter's handleError, and days is carried along for the final filter.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;

import java.util.ArrayList;
import java.util.List;

class CategoryCallback implements ListCallback<FavoriteCategory> {
    final FavoritePresenterImpl presenter;
    final int days;

    CategoryCallback(FavoritePresenterImpl p, int days) {
        this.presenter = p;
        this.days = days;
    }

    @Override
    public void onError(ErrorType errorType) {
        presenter.handleError(errorType);
    }

    @Override
    public void onSuccess(List<FavoriteCategory> data) {
        List<String> ids = new ArrayList<>(data.size());

        for (FavoriteCategory cat : data) {
            ids.add(cat.getCategoryId());
        }

        presenter.dataSource.loadFavorites(ids, new FavoriteCallback(this));
    }
}
