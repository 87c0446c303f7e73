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
   * Later calls return the first instance and ignore their argument.
   */
  public static KingRankingsRepository getInstance(KingRankingsDataSource dataSource) {
    if (instance == null) {
      instance = new KingRankingsRepository(dataSource);
    }

    return instance;
  }

  @Override
  public void getKingRankings(String period, DataCallback<KingRankings.Data> callback) {
    dataSource.getKingRankings(period, callback);
  }
}
