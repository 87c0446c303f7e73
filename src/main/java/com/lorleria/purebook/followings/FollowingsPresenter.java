/*
 * Followings presenter contract: load followed authors, and follow or unfollow one author.
 */
package com.lorleria.purebook.followings;

import com.lorleria.purebook.BasePresenter;
import com.lorleria.purebook.data.Author;

public interface FollowingsPresenter extends BasePresenter {

  void loadFollowings();

  void setFollowed(Author author, boolean liked);
}
