/*
 * Declares the favourite and category queries as abstract methods and adds one concrete operation,
 * saveFavorites, built from two of them.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;

import java.util.List;

/**
 * Favorites and their categories (tables Favorites and FavoriteCategories).
 */
public abstract class WorkDao {
    public abstract void insertFavorite(Favorite favorite);

    public abstract void deleteFavorite(Favorite favorite);

    public abstract void insertFavorites(List<Favorite> favorites);

    public abstract void deleteAllFavorites();

    public abstract void insertCategory(FavoriteCategory category);

    public abstract void insertCategories(List<FavoriteCategory> categories);

    public abstract void deleteAllCategories();

    public abstract Favorite getFavorite(String novelId);

    public abstract List<Favorite> getFavoritesByCategoryIds(List<String> categoryIds);

    public abstract List<FavoriteCategory> getAllCategories();

    /**
     * Replaces all stored favorites with the list (a fresh load from the server).
     */
    public void saveFavorites(List<Favorite> favorites) {
        // Deleting first means favourites missing from the new list do not linger. An empty list
        // leaves no favourites stored.
        deleteAllFavorites();
        insertFavorites(favorites);
    }
}
