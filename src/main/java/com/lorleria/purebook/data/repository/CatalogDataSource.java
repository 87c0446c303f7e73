/*
 * Contract for catalogs: buy chapters of a novel by a list of integers, clear the cache, save a
 * catalog, and read one by novel id through a callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.Catalog;

import java.util.List;

public interface CatalogDataSource {
  void buyChapters(String novelId, List<Integer> indexes, ActionCallback callback);

  void clearCache();

  void saveCatalog(Catalog catalog);

  void getCatalog(String novelId, DataCallback<Catalog> callback);
}
