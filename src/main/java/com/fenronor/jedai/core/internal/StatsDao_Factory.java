/*
 * Builds TimeRangeProvider instances, not DAOs. Each get call pulls a JedAIDatabaseHelper from the
 * injected Provider and hands it to a new TimeRangeProvider, so this factory caches nothing, and
 * every get call returns a fresh object.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsDao_Factory implements Factory<TimeRangeProvider> {
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private StatsDao_Factory(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final TimeRangeProvider get() {
    return new TimeRangeProvider(databaseHelperProvider.get());
  }

  public static StatsDao_Factory create(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    return new StatsDao_Factory(databaseHelperProvider);
  }
}
