/*
 * Checks the year and month of a purchase trace request before passing it, unchanged, to the
 * delegate; bad values are answered with an INPUT error and logged instead.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.PurchaseTrace;
import com.lorleria.purebook.util.Logger;

import java.util.Locale;

public class ValidatingPurchaseTraceSource implements PurchaseTraceSource {

    private static ValidatingPurchaseTraceSource instance;

    private PurchaseTraceSource delegate;

    private ValidatingPurchaseTraceSource(PurchaseTraceSource delegatePurchaseTraceSource) {
        this.delegate = checkNotNull(delegatePurchaseTraceSource);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static ValidatingPurchaseTraceSource getInstance(PurchaseTraceSource delegatePurchaseTraceSource) {
        if (instance == null || instance.delegate != delegatePurchaseTraceSource) {
            instance = new ValidatingPurchaseTraceSource(delegatePurchaseTraceSource);
        }
        return instance;
    }

    @Override
    public void getPurchaseTraces(int year, int month, int page, int pageSize, ListCallback<PurchaseTrace> purchaseTraceCallback) {
        // Year must be at least 1 and month 1 to 12; page and pageSize are not checked. Year 0 or
        // month 13 fails, while year 1 with month 12 passes.
        if (year <= 0 || month < 1 || month > 12) {
            // The callback hears of the error before the log line is written, and the delegate is
            // never called.
            purchaseTraceCallback.onError(ErrorType.INPUT);
            Logger.error("PurchaseTracesRepository", String.format(Locale.US, "Error range of year[%d] or month[%d]", year, month));
        } else {
            delegate.getPurchaseTraces(year, month, page, pageSize, purchaseTraceCallback);
        }
    }

}
