/*
 * Pages through deposit traces, with the page and row count chosen by the caller, through a
 * ListCallback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.DepositTrace;

public interface DepositTraceDataSource {
  void loadDepositTraces(int page, int rows, ListCallback<DepositTrace> callback);
}
