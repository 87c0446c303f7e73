/*
 * Loads the deposit history page by page, 20 records at a time, and tells a DepositView what to
 * show. The fields page, loading and reachedEnd hold the paging state. loadNextPage does nothing
 * while a request is pending or after a short page, and page advances only on success.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.DepositTrace;
import com.lorleria.purebook.data.repository.DepositTraceRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.List;

public class DepositPresenterImpl implements DepositPresenter {
    private DepositTraceRepository dataSource;
    private DepositView view;
    /**
     * One-based index of the next page; only a successful response increments it.
     */
    private int page = 1;
    private boolean loading = false;
    private boolean reachedEnd = false;

    public DepositPresenterImpl(DepositView view, DepositTraceRepository dataSource) {
        this.view = Preconditions.checkNotNull(view);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void loadNextPage() {
        if (loading || reachedEnd) {
            return;
        }

        loading = true;

        if (page == 1) {
            view.showProgress();
        }

        view.hideRetryButton();

        // The arguments are the page size and the offset, so page 2 asks for 20 records starting
        // at 20.
        dataSource.loadDepositTraces(20, (page - 1) * 20, new ListCallback<DepositTrace>() {
            @Override
            public void onError(ErrorType errorType) {
                // loading is cleared first so that a retry or a scroll can request the same page
                // again.
                loading = false;

                if (page == 1) {
                    view.hideProgress();
                    view.showRetryButton();
                }

                if (errorType == ErrorType.AUTHENTICATION) {
                    view.navigateToLogin();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onSuccess(List<DepositTrace> data) {
                loading = false;

                if (page == 1) {
                    view.hideProgress();

                    if (data.size() == 0) {
                        view.showEmptyView();
                    }
                }

                // Fewer than 20 records marks the end: 12 records disable load-more and set
                // reachedEnd, so later loadNextPage calls return immediately.
                if (data.size() < 20) {
                    reachedEnd = true;
                    view.disableLoadMore();
                } else {
                    view.enableLoadMore();
                }

                ++page;
                view.appendDeposits(data);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Later callbacks reach the object from EmptyListeners.emptyDepositView() instead of the
        // old view.
        view = EmptyListeners.emptyDepositView();
    }
}
