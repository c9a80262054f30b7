/*
 * Factory that builds a new StatsStore2 on each get call from a CacheDatabase and a StatsStore3,
 * both fetched from their providers at call time; create is the static entry point.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DualDependencyFactory implements Factory<StatsStore2> {
  private final Provider<CacheDatabase> cacheDatabaseProvider;

  private final Provider<StatsStore3> statsStore3Provider;

  public static DualDependencyFactory create(
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<StatsStore3> statsStore3Provider) {
    return new DualDependencyFactory(cacheDatabaseProvider, statsStore3Provider);
  }

  private DualDependencyFactory(
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<StatsStore3> statsStore3Provider) {
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.statsStore3Provider = statsStore3Provider;
  }

  @Override
  public final StatsStore2 get() {
    // Cache database goes first, then the StatsStore3; both providers are called again on every
    // get.
    return new StatsStore2(cacheDatabaseProvider.get() ,statsStore3Provider.get() );
  }
}
