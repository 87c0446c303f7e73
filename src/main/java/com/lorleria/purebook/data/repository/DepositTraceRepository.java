package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.DepositTrace;

/**
 * Shared repository that forwards every request unchanged to a single data source.
 */
public class DepositTraceRepository implements DepositTraceDataSource {

  private static DepositTraceRepository instance;

  private DepositTraceDataSource dataSource;

  private DepositTraceRepository(DepositTraceDataSource dataSource) {
    this.dataSource = checkNotNull(dataSource);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static DepositTraceRepository getInstance(DepositTraceDataSource dataSource) {
    if (instance == null || instance.dataSource != dataSource) {
      instance = new DepositTraceRepository(dataSource);
    }
    return instance;
  }

  @Override
  public void loadDepositTraces(int page, int rows, ListCallback<DepositTrace> callback) {
    dataSource.loadDepositTraces(page, rows, callback);
  }
}
