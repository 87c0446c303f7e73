package com.lorleria.purebook.novelinfo;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.NovelInfo;

import java.util.List;

/**
 * Callbacks the presenter invokes to update the novel info screen. Most states come as show/hide
 * pairs; favorite failure, comment error, network and content errors have only a show method.
 */
public interface NovelInfoView extends BaseView<NovelInfoPresenter> {
  void showLoading();
  void hideLoading();

  void showEmptyComments();
  void hideEmptyComments();

  void showEmptyCategories();
  void showFavoriteCategories(List<? extends FavoriteCategory> categories);
  void showFavoriteSuccess();

  void showFavoriteFailure();
  void showCommentError();

  void showCommentPosted();
  void hideCommentInput();

  void showCommentInput();
  void showNovelInfo(NovelInfo novelInfo);

  void showNetworkError();
  void showContentError();

  void showRetryButton();
  void showNovelIntro(NovelInfo novelInfo);

  void hideRetryButton();
  void showComments(List<? extends Comment> comments);

  void showFavoriteLoading();
  void hideFavoriteLoading();

  void showCategory(FavoriteCategory category);

  void showSubmitted();
  void showToast();

  void hideToast();
}
