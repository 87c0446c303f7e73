package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BasePresenter;

/**
 * Actions on the novel info screen; every call except refresh names the novel it acts on.
 */
public interface NovelInfoPresenter extends BasePresenter {
  void loadNovelInfo(String novelId);
  void postComment(String novelId, String content);
  void addToFavorites(String novelId);
  void loadCategories(String novelId);
  void removeFromFavorites(String novelId);
  void refresh();
  void loadComments(String novelId);
}
