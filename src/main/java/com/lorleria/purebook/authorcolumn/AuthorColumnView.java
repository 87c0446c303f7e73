/*
 * Lists what the presenter tells the author column screen to show: loading, the column, load
 * failure, follow state, and view setup.
 */
package com.lorleria.purebook.authorcolumn;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.AuthorColumn;

public interface AuthorColumnView extends BaseView<AuthorColumnPresenter> {
    void showLoading();

    void hideLoading();

    void showColumn(AuthorColumn column);

    void setupViews();

    void showLoadFailed();

    void showFollowed();

    /**
     * Also used when a follow request fails.
     */
    void showUnfollowed();
}
