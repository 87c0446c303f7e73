package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BasePresenter;

/**
 * Actions on the novel info screen; every call except loadCategories and createCategory names the
 * novel it acts on.
 */
public interface NovelInfoPresenter extends BasePresenter {
  void loadNovelInfo(String novelId);
  void addToCategory(String novelId, String categoryId);
  void createCategory(String category);
  void removeFromFavorites(String novelId);
  void checkFavorite(String novelId);
  void loadCategories();
  void loadComments(String novelId);
}
