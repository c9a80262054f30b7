/*
 * Factory that hands out one shared instance from create() and builds a new RideStatsQuery on
 * every get().
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class RideStatsQueryFactory implements Factory<RideStatsQuery> {
  public static RideStatsQueryFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public RideStatsQuery get() {
    return new RideStatsQuery();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads it.
   */
  static final class Holder {
    private static final RideStatsQueryFactory INSTANCE = new RideStatsQueryFactory();
  }
}
