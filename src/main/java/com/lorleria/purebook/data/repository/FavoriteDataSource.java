/*
 * Contract for favorite storage. Loads and changes report asynchronously through ListCallback,
 * DataCallback or ActionCallback, while the save and clear methods return nothing and take no
 * callback. It also covers favorite categories and a last sync date held as a long.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;

import java.util.List;

public interface FavoriteDataSource {
  void loadFavorites(List<String> categoryNames, ListCallback<Favorite> callback);

  void checkFavorite(String novelId, DataCallback<Boolean> callback);

  void addFavorite(Favorite favorite, ActionCallback callback);

  void removeFavorite(Favorite favorite, ActionCallback callback);

  void saveFavorites(List<Favorite> favorites);

  void loadLastSyncDate(DataCallback<Long> callback);

  void loadCategories(ListCallback<FavoriteCategory> callback);

  void saveCategories(List<FavoriteCategory> categories);

  void updateCategory(FavoriteCategory category, DataCallback<FavoriteCategory> callback);

  void saveLastSyncDate(long synchronizedDate);

  void clearCategories();

  void clearFavorites();
}
