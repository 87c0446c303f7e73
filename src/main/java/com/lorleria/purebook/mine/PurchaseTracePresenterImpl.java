/*
 * Shows purchase history for one month or one year at a time, fetched in pages of 20, with arrows
 * that step the period within years 2008 to 9999. Stepping or resetting the date calls reload,
 * which resets paging, shows the date, recomputes which arrows are enabled and loads page 1.
 * loadPurchases then appends later pages. loading guards against overlapping requests:
 * loadPurchases quietly returns while it is set, but reload and resetToCurrentDate throw.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.ValidatingPurchaseTraceSource;
import com.lorleria.purebook.exception.ArgumentException;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.List;

public class PurchaseTracePresenterImpl implements PurchaseTracePresenter {
    // Browsing modes: step through whole years or single months
    private static final int YEAR = 0;
    /**
     * mode selects which step nextPeriod and previousPeriod take; only these two values are
     * handled, and any other value reaches UnreachableCodeException.
     */
    private static final int MONTH = 1;

    private ValidatingPurchaseTraceSource dataSource;
    private PurchaseTraceView view;
    private int page = 1;
    private boolean loading = false;
    private boolean reachedEnd = false;

    /**
     * year and month start at the lowest values validateDate accepts, year 2008 and month 1; month
     * is 1-based.
     */
    private int year = 2008;
    private int month = 1;
    /**
     * Month mode is the default. The month value is still kept in year mode and is passed to the
     * view and to the source.
     */
    private int mode = MONTH;

    public PurchaseTracePresenterImpl(PurchaseTraceView view, ValidatingPurchaseTraceSource dataSource) {
        this.view = Preconditions.checkNotNull(view);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
    }

    private void validateDate() {
        // Guava's checkArgument throws IllegalArgumentException outside 2008..9999 or 1..12. This
        // runs before reload, so no request goes out for such a date.
        Preconditions.checkArgument(year >= 2008 && year <= 9999, "Year[%d] is not expected", year);
        Preconditions.checkArgument(month >= 1 && month <= 12, "Month[%d] is not expected", month);
    }

    private void nextMonth() {
        int nextMonth = month + 1;

        // Rolls over the end of the year: month 12 steps to month 1 of the next year.
        if (nextMonth <= 12) {
            month = nextMonth;
        } else {
            month = 1;
            ++year;
        }

        validateDate();
        reload();
    }

    private void nextYear() {
        ++year;
        validateDate();
        reload();
    }

    @Override
    public void nextPeriod() {
        switch (mode) {
            case YEAR:
                nextYear();
                break;
            case MONTH:
                nextMonth();
                break;
            default:
                throw new UnreachableCodeException();
        }
    }

    private void previousMonth() {
        int previousMonth = month - 1;

        // Month 1 steps back to month 12 of the previous year; from year 2008 that gives 2007,
        // which validateDate rejects.
        if (previousMonth > 0) {
            month = previousMonth;
        } else {
            month = 12;
            --year;
        }

        validateDate();
        reload();
    }

    private void previousYear() {
        --year;
        validateDate();
        reload();
    }

    @Override
    public void previousPeriod() {
        switch (mode) {
            case YEAR:
                previousYear();
                break;
            case MONTH:
                previousMonth();
                break;
            default:
                throw new UnreachableCodeException();
        }
    }

    private void updateNavigation() {
        // Both arrows are reset to shown before the bound checks, so each call starts from the
        // same state.
        view.showPreviousButton();
        view.showNextButton();

        if (mode == YEAR) {
            if (year <= 2008) {
                view.disablePreviousButton();
            }

            if (year >= 9999) {
                view.disableNextButton();
            }
        }

        if (mode == MONTH) {
            // In month mode only month 1 of 2008 and month 12 of 9999 are bounds; for example,
            // year 2008 with month 2 keeps the previous arrow.
            if (year <= 2008 && month == 1) {
                view.disablePreviousButton();
            }

            if (year >= 9999 && month == 12) {
                view.disableNextButton();
            }
        }
    }

    @Override
    public void reload() {
        // Unlike loadPurchases, which quietly returns while a request runs, this throws
        // ArgumentException, so callers must not change the period mid-load.
        if (loading) {
            throw new ArgumentException("Purchase history can not be refreshed at the same time");
        }

        page = 1;
        // Clearing reachedEnd is needed because loadPurchases returns early while it is set, so a
        // new period would otherwise never load.
        reachedEnd = false;

        view.showDate(year, month);
        updateNavigation();
        loadPurchases();
    }

    @Override
    public void resetToCurrentDate() {
        if (loading) {
            throw new ArgumentException("Purchase history can not be refreshed at the same time");
        }

        // This updates navigation with the old year and month; reload below recomputes it with the
        // current ones.
        switchToMonthMode();

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());

        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month used here; for
        // example, 0 becomes 1.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        this.month = currentMonth;
        // A current year outside 2008..9999 falls back to 2008 so that validateDate accepts it,
        // while the current month is kept.
        this.year = (currentYear >= 2008 && currentYear <= 9999) ? currentYear : 2008;

        reload();
    }

    @Override
    public void switchToYearMode() {
        mode = YEAR;
        view.showYearMode();
        // Changes only the mode and the arrows; the loaded data stays until the next reload.
        updateNavigation();
    }

    @Override
    public void loadPurchases() {
        if (loading || reachedEnd) {
            return;
        }

        loading = true;

        // On the first page of a period, the old list, the empty view and the load-more indicator
        // are cleared before the progress bar appears.
        if (page == 1) {
            view.clearPurchases();
            view.hideEmptyView();
            view.disableLoadMore();
            view.showProgress();
        }

        view.hideRetryButton();
        // The date arrows are disabled for every page, and both callbacks enable them again.
        view.disableDateArrows();

        ListCallback<PurchaseTrace> callback = new ListCallback<PurchaseTrace>() {
            @Override
            public void onError(ErrorType errorType) {
                loading = false;
                view.enableDateArrows();

                // page is left unchanged on failure, so retrying asks for the same offset.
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
            public void onSuccess(List<PurchaseTrace> data) {
                loading = false;
                view.enableDateArrows();

                if (page == 1) {
                    view.hideProgress();

                    if (data.size() == 0) {
                        view.showEmptyView();
                    }
                }

                // A page under 20 rows ends the period; 20 rows keep load-more enabled, and the
                // next call fetches offset 20.
                if (data.size() < 20) {
                    reachedEnd = true;
                    view.disableLoadMore();
                } else {
                    view.enableLoadMore();
                }

                ++page;
                view.appendPurchases(data);
            }
        };

        // The offset is (page - 1) * 20, so page 3 asks for rows starting at 40 of the selected
        // year and month.
        dataSource.getPurchaseTraces(year, month, 20, (page - 1) * 20, callback);
    }

    @Override
    public void switchToMonthMode() {
        mode = MONTH;
        view.showMonthMode();
        updateNavigation();
    }

    @Override
    public void onDestroy() {
        // Later callbacks go to the object from EmptyListeners.emptyPurchaseTraceView() instead of
        // the old view.
        view = EmptyListeners.emptyPurchaseTraceView();
    }
}
