/*
 * Screen contract driven by PurchaseTracePresenterImpl: the period label and arrows, year or month
 * mode, a paged purchase list with progress, retry, empty and load-more states, and a login
 * redirect.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BaseView;
import com.lorleria.purebook.data.PurchaseTrace;

import java.util.List;

public interface PurchaseTraceView extends BaseView<PurchaseTracePresenter> {
    void initViews();

    void navigateToLogin();

    void disableNextButton();

    void disablePreviousButton();

    void showPreviousButton();

    void showNextButton();

    void hideProgress();

    void showProgress();

    void showNetworkError();

    void hideRetryButton();

    void showRetryButton();

    void enableLoadMore();

    void disableLoadMore();

    /**
     * The presenter disables these while a page request runs and enables them when it ends.
     */
    void disableDateArrows();

    void enableDateArrows();

    void showEmptyView();

    void clearPurchases();

    void hideEmptyView();

    void appendPurchases(List<PurchaseTrace> purchases);

    /**
     * month is 1-based and is passed in year mode as well.
     */
    void showDate(int year, int month);

    void showYearMode();

    void showMonthMode();
}
