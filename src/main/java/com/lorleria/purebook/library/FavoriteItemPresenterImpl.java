/*
 * Presents the favorites of a single category to a FavoriteItemView. It passes each request to the
 * favorite or chapter repository and turns the repository callbacks into view calls. The
 * constructor registers the presenter with its view, and start asks the view to set itself up.
 * onDestroy replaces the view with an empty one from EmptyListeners, so repository callbacks that
 * arrive later reach that empty view instead of the destroyed one.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CachedFavoriteRepository;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;

public class FavoriteItemPresenterImpl implements FavoriteItemPresenter {

    private FavoriteItemView view;

    private final CachedFavoriteRepository favoriteRepository;
    private final ChapterRepository chapterRepository;

    public FavoriteItemPresenterImpl(
            FavoriteItemView view,
            CachedFavoriteRepository favoriteRepository,
            ChapterRepository chapterRepository
    ) {
        // checkNotNull throws NullPointerException on a null argument, so every collaborator field
        // is non-null once construction succeeds.
        this.view = Preconditions.checkNotNull(view);
        this.favoriteRepository = Preconditions.checkNotNull(
                favoriteRepository
        );
        this.chapterRepository = Preconditions.checkNotNull(
                chapterRepository
        );
        // Registration comes last, after every field is assigned, so a view that calls back into
        // the presenter sees it fully built.
        this.view.setPresenter(this);
    }

    @Override
    public void loadFavorite(String categoryId) {
        view.showLoading();

        // loadFavorites takes a list of category ids, so the single id is wrapped in a one-element
        // immutable list.
        List<String> categoryIds = Collections.singletonList(categoryId);
        favoriteRepository.loadFavorites(categoryIds, new ListCallback<Favorite>() {
            @Override
            public void onError(ErrorType error) {
                // On failure only the loading indicator is hidden. The error type is ignored and
                // no message is shown.
                view.hideLoading();
            }

            @Override
            public void onSuccess(List<Favorite> favorites) {
                view.hideLoading();
                view.showFavorites(favorites);
            }
        });
    }

    @Override
    public void deleteChapters(Favorite favorite) {
        // Reports failure without touching the repository when Strings.isNullOrEmpty accepts the novel id.
        // Otherwise success is shown right after clearChapters returns.
        if (Strings.isNullOrEmpty(favorite.getNovelId())) {
            view.showDeleteChaptersError();
        } else {
            chapterRepository.clearChapters(favorite.getNovelId());
            view.showChaptersDeleted();
        }
    }

    @Override
    public void unfavorite(
            OnItemRemovedListener listener,
            Favorite favorite,
            int position
    ) {
        // The view message and the listener call happen only inside the callback, so nothing
        // changes on screen until the repository answers.
        favoriteRepository.removeFavorite(favorite, new ActionCallback() {
            @Override
            public void onError(ErrorType error) {
                view.showUnfavoriteError();
            }

            @Override
            public void onSuccess() {
                view.showUnfavoriteSuccess();
                // Passes back the position the caller supplied, so the caller can drop the row at
                // that index.
                listener.onItemRemoved(position);
            }
        });
    }

    @Override
    public void start() {
        view.setupViews();
    }

    @Override
    public void onDestroy() {
        // After this, loadFavorite and unfavorite callbacks still run but update the empty view.
        // The listener given to unfavorite is still called on success.
        this.view = EmptyListeners.emptyFavoriteItemView();
    }
}
