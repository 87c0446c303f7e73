package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.NovelInfo;

import java.util.List;

/**
 * Callbacks the presenter invokes to update the novel info screen. The favourite icon and the two
 * progress states come as pairs; the messages, the dialog and placeholder steps and openLogin have
 * only one method.
 */
public interface NovelInfoView extends BaseView<NovelInfoPresenter> {
  void showCategoryAddFailed();
  void showFavoriteProgress();

  void showAddCategoryProgress();
  void showFavoriteFailed();

  void showTitle();
  void showFavoriteCategories(List<? extends FavoriteCategory> categories);
  void showNotFavorite();

  void showCategoryAdded();
  void hideFavoriteProgress();

  void showNoCategories();
  void hideCategoriesDialog();

  void hideCommentsPlaceholder();
  void setUpNovelInfoActions(NovelInfo novelInfo);

  void openLogin();
  void showNetworkError();

  void hideCommentsShimmer();
  void showNovelInfo(NovelInfo novelInfo);

  void showDuplicateCategory();
  void showComments(List<? extends Comment> comments);

  void dismissAddCategoryDialog();
  void showNoComments();

  void showCategory(FavoriteCategory category);

  void hideAddCategoryProgress();
  void showUnfavoriteFailed();

  void showFavorite();
}
