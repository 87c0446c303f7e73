/*
 * Screen contract driven by DepositPresenterImpl: progress and retry controls, the load-more
 * indicator, an empty state, a login redirect, and appendDeposits, which adds each new page after
 * the ones already shown.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.DepositTrace;

import java.util.List;

public interface DepositView extends BaseView<DepositPresenter> {
    void initViews();

    void navigateToLogin();

    void hideProgress();

    void showProgress();

    void showNetworkError();

    void hideRetryButton();

    void showRetryButton();

    void enableLoadMore();

    void disableLoadMore();

    void showEmptyView();

    void appendDeposits(List<DepositTrace> depositTraces);
}
