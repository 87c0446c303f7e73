/*
 * Callbacks the followings presenter makes on its screen: setup, loading indicator, prompts,
 * author list, follow-state changes and login navigation.
 */
package com.lorleria.purebook.followings;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.Author;

import java.util.List;

public interface FollowingsView extends BaseView<FollowingsPresenter> {

  void showEmptyFollowings();

  void onUnfollowed(Author author);

  void initViews();

  void onFollowed(Author author);

  void navigateToLogin();

  void hideLoading();

  void showLoading();

  void showNotLoggedIn();

  void showFollowings(List<Author> authors);
}
