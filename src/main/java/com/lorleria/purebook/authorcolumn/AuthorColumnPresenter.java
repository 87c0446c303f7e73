/*
 * Declares the screen's actions: load an author's column, read follow status, change it.
 */
package com.lorleria.purebook.authorcolumn;

import com.lorleria.purebook.BasePresenter;

public interface AuthorColumnPresenter extends BasePresenter {
    void loadColumn(String authorId);

    void checkFollowState(String authorId);

    void updateFollow(String authorId, boolean follow);
}
