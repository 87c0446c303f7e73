package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.ReadTrace;

/**
 * Passes every read-trace call straight to one data source, with no caching in between.
 */
public class ReadTraceRepository implements ReadTraceSource {

  private static ReadTraceRepository instance;

  private ReadTraceSource dataSource;

  private ReadTraceRepository(ReadTraceSource dataSource) {
    this.dataSource = checkNotNull(dataSource);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static ReadTraceRepository getInstance(ReadTraceSource dataSource) {
    if (instance == null || instance.dataSource != dataSource) {
      instance = new ReadTraceRepository(dataSource);
    }

    return instance;
  }

  @Override
  public void saveReadTrace(ReadTrace readTrace) {
    dataSource.saveReadTrace(readTrace);
  }

  @Override
  public void deleteReadTrace(String novelId) {
    dataSource.deleteReadTrace(novelId);
  }

  @Override
  public void getReadTraces(ListCallback<ReadTrace> callback) {
    dataSource.getReadTraces(callback);
  }
}
