/*
 * Reads purchase traces for one year and month, one page at a time, through a list callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.PurchaseTrace;

public interface PurchaseTraceSource {

    void getPurchaseTraces(int year, int month, int page, int pageSize, ListCallback<PurchaseTrace> callback);

}
