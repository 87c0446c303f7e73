/*
 * Presenter contract for the deposit history list, which is paged by loadNextPage.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;

public interface DepositPresenter extends BasePresenter {
    void loadNextPage();
}
