/*
 * Presenter contract for purchase history browsed by month or by year, with period stepping and
 * paging.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.BasePresenter;

public interface PurchaseTracePresenter extends BasePresenter {
    void reload();

    void resetToCurrentDate();

    void switchToYearMode();

    void loadPurchases();

    void nextPeriod();

    void switchToMonthMode();

    void previousPeriod();
}
