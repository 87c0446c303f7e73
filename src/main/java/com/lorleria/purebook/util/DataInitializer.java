package com.lorleria.purebook.util;

import android.content.Context;

import com.lorleria.purebook.data.repository.CachedFavoriteRepository;

/**
 * Prepares the user data when the account changes (log in, log out): the favourites and
 * categories kept for the previous account are dropped, so the next load fetches the current
 * account's from the server.
 */
public class DataInitializer {
    private final CachedFavoriteRepository favoriteRepository;

    private DataInitializer(CachedFavoriteRepository favoriteRepository) {
        this.favoriteRepository = favoriteRepository;
    }

    public static DataInitializer getInstance(Context context) {
        return new DataInitializer(AppInjector.getFavoriteRepository(context));
    }

    public void preloadData() {
        favoriteRepository.clearFavorites();
        favoriteRepository.clearCategories();
    }
}
