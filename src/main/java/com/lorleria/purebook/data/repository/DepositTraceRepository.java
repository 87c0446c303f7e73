package com.lorleria.purebook.data.repository;

import static e.c.b.a.e_2.i;

import com.lorleria.purebook.data.DepositTrace;

/**
 * Shared repository that forwards every request unchanged to a single data source.
 */
public class DepositTraceRepository implements DepositTraceDataSource {

  private static DepositTraceRepository instance;

  private DepositTraceDataSource dataSource;

  private DepositTraceRepository(DepositTraceDataSource dataSource) {
    this.dataSource = i(dataSource);
  }

  /**
   * Only the first call's dataSource is kept; later arguments are ignored.
   */
  public static DepositTraceRepository getInstance(DepositTraceDataSource dataSource) {
    if (instance == null) {
      instance = new DepositTraceRepository(dataSource);
    }
    return instance;
  }

  @Override
  public void loadDepositTraces(int page, int rows, ListCallback<DepositTrace> callback) {
    dataSource.loadDepositTraces(page, rows, callback);
  }
}
