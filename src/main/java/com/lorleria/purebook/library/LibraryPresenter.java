/*
 * Presenter contract for the library screen: syncing, refreshing, unfavoriting with a row-removal
 * callback, and deleting a favorite's chapters.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Favorite;

public interface LibraryPresenter extends BasePresenter {
    void loadLastSyncDate();

    void deleteChapters(Favorite favorite);

    void unfavorite(OnItemRemovedListener listener, Favorite favorite, int position);

    void reloadIfLoggedIn();

    void refresh();
}
