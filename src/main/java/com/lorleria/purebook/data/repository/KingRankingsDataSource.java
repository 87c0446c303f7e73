/*
 * Contract for reading king rankings data of a given type through a callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.KingRankings;

public interface KingRankingsDataSource {
  void getKingRankings(String type, DataCallback<KingRankings.Data> callback);
}
