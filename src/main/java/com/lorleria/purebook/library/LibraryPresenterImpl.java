/*
 * Drives a LibraryView in two steps. It loads the categories first, then loads the favorites for
 * all their ids. It groups the favorites by category in order of first appearance and pushes the
 * count, the sections and the last sync date to the view. Authentication errors open the login
 * screen. reloadIfLoggedIn loads only for a logged-in user, and refresh marks the repository
 * caches dirty before it reloads. onDestroy swaps in an empty view, so late callbacks reach that
 * empty view instead.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CachedFavoriteRepository;
import com.lorleria.purebook.data.repository.ChapterRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.AuthManager;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LibraryPresenterImpl implements LibraryPresenter {

    private LibraryView view;

    private final CachedFavoriteRepository favoriteRepository;
    private final ChapterRepository chapterRepository;
    private final AuthManager authManager;

    public LibraryPresenterImpl(
            LibraryView view,
            CachedFavoriteRepository favoriteRepository,
            ChapterRepository chapterRepository,
            AuthManager authManager
    ) {
        this.view = Preconditions.checkNotNull(view);
        this.favoriteRepository = Preconditions.checkNotNull(
                favoriteRepository
        );
        this.chapterRepository = Preconditions.checkNotNull(
                chapterRepository
        );
        this.authManager = Preconditions.checkNotNull(authManager);
        this.view.setPresenter(this);
    }

    /**
     * The favorites request starts only inside the categories callback, so both requests run one
     * after the other. Loading stays visible until either one ends.
     */
    private void loadFavorites() {
        view.showLoading();

        favoriteRepository.loadCategories(new ListCallback<FavoriteCategory>() {
            @Override
            public void onError(ErrorType error) {
                view.hideLoading();
                // At the categories stage, any error other than AUTHENTICATION is reported as a
                // network error.
                if (error == ErrorType.AUTHENTICATION) {
                    view.openLogin();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onSuccess(List<FavoriteCategory> categories) {
                // One id per category, in the order the repository returned them.
                List<String> categoryIds = new ArrayList<>(categories.size());
                for (FavoriteCategory category : categories) {
                    categoryIds.add(category.getCategoryId());
                }
                favoriteRepository.loadFavorites(categoryIds, new ListCallback<Favorite>() {
                    @Override
                    public void onError(ErrorType error) {
                        // At the favorites stage only AUTHENTICATION gets a response. Other errors
                        // just hide loading and leave the current sections as they are.
                        view.hideLoading();
                        if (error == ErrorType.AUTHENTICATION) {
                            view.openLogin();
                        }
                    }

                    @Override
                    public void onSuccess(List<Favorite> favorites) {
                        // LinkedHashMap keeps each category in the order its first favorite
                        // appears, and the fragment lays out sections in that order. For example,
                        // favorites f1 in X, f2 in Y and f3 in X give {X: [f1, f3], Y: [f2]}. A
                        // category with no favorites gets no entry, so the fragment removes its
                        // section.
                        LinkedHashMap<LibraryOnCategoryTarget, List<Favorite>> favoritesByCategory =
                                new LinkedHashMap<>();
                        for (Favorite favorite : favorites) {
                            // Built from the favorite's getCategory and getCategoryId values, so
                            // grouping depends on the equality of these new targets.
                            LibraryOnCategoryTarget category = new LibraryOnCategoryTarget(
                                    favorite.getCategory(),
                                    favorite.getCategoryId()
                            );
                            List<Favorite> favoritesList = favoritesByCategory.get(category);
                            if (favoritesList == null) {
                                final List<Favorite> newList = new ArrayList<>();
                                newList.add(favorite);
                                favoritesByCategory.put(category, newList);
                            } else {
                                favoritesList.add(favorite);
                            }
                        }
                        // The count covers the favorites of every category together.
                        view.showFavoriteCount(favorites.size());
                        view.showFavoritesByCategory(favoritesByCategory);

                        // Refreshes the value shown by showLastSyncDate after the sections are
                        // updated.
                        loadLastSyncDate();
                        // Hiding comes last, which also stops a pull-to-refresh spinner.
                        view.hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void loadLastSyncDate() {
        // Errors are ignored, so the date that is already shown stays.
        favoriteRepository.loadLastSyncDate(new DataCallback<Long>() {
            @SuppressWarnings("EmptyMethod")
            @Override
            public void onError(ErrorType error) {
            }

            @Override
            public void onSuccess(Long data) {
                view.showLastSyncDate(data);
            }
        });
    }

    @Override
    public void deleteChapters(Favorite favorite) {
        // Success is reported as soon as clearChapters returns, with no callback to wait for.
        if (Strings.isNullOrEmpty(favorite.getNovelId())) {
            view.showDeleteFailed();
        } else {
            chapterRepository.clearChapters(favorite.getNovelId());
            view.showDeleteSucceeded();
        }
    }

    @Override
    public void unfavorite(
            OnItemRemovedListener listener,
            Favorite favorite,
            int position
    ) {
        favoriteRepository.removeFavorite(favorite, new ActionCallback() {
            @Override
            public void onError(ErrorType error) {
                // Unlike the single-category presenter, an authentication failure here opens the
                // login screen instead of showing an error.
                if (error == ErrorType.AUTHENTICATION) {
                    view.openLogin();
                } else {
                    view.showUnfavoriteFailed();
                }
            }

            @Override
            public void onSuccess() {
                view.showUnfavoriteSucceeded();
                listener.onItemRemoved(position);
            }
        });
    }

    @Override
    public void reloadIfLoggedIn() {
        // When not logged in, showing the fragment loads nothing and opens no login screen.
        if (authManager.isLoggedIn()) {
            loadFavorites();
        }
    }

    @Override
    public void refresh() {
        // Both caches are marked before loadFavorites, whose two steps read categories and then
        // favorites.
        favoriteRepository.markCategoriesDirty();
        favoriteRepository.markFavoritesDirty();
        loadFavorites();
    }

    @Override
    public void start() {
        view.setupList();
    }

    @Override
    public void onDestroy() {
        // Later repository callbacks reach the empty view. The listener given to unfavorite is
        // still called on success.
        this.view = EmptyListeners.emptyLibraryView();
    }
}
