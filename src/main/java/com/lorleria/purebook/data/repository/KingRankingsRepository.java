package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.KingRankings;

/**
 * Forwards rankings requests unchanged to one data source, with no caching.
 */
public class KingRankingsRepository implements KingRankingsDataSource {

  private static KingRankingsRepository instance;

  private KingRankingsDataSource dataSource;

  private KingRankingsRepository(KingRankingsDataSource dataSource) {
    this.dataSource = checkNotNull(dataSource);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static KingRankingsRepository getInstance(KingRankingsDataSource dataSource) {
    if (instance == null || instance.dataSource != dataSource) {
      instance = new KingRankingsRepository(dataSource);
    }

    return instance;
  }

  @Override
  public void getKingRankings(String period, DataCallback<KingRankings.Data> callback) {
    dataSource.getKingRankings(period, callback);
  }
}
