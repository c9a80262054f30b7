/*
 * Supplies a new Event on each get, built from four injected providers; create only wraps them, so
 * nothing is resolved until get runs.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskWorkerFactory implements Factory<Event> {
  private final Provider<StatsStore> statsStore;

  private final Provider<JedAIDatabaseHelper> helper;

  private final Provider<SystemTime> systemTime;

  private final Provider<StatsByTimeRange> statsByTimeRange;

  private TaskWorkerFactory(Provider<StatsStore> statsStore, Provider<JedAIDatabaseHelper> helper,
      Provider<SystemTime> systemTime, Provider<StatsByTimeRange> statsByTimeRange) {
    this.statsStore = statsStore;
    this.helper = helper;
    this.systemTime = systemTime;
    this.statsByTimeRange = statsByTimeRange;
  }

  public static TaskWorkerFactory create(Provider<StatsStore> statsStore,
      Provider<JedAIDatabaseHelper> helper, Provider<SystemTime> systemTime,
      Provider<StatsByTimeRange> statsByTimeRange) {
    return new TaskWorkerFactory(statsStore, helper, systemTime, statsByTimeRange);
  }

  @Override
  public final Event get() {
    // Each provider is queried afresh on every call, and the results go to the Event constructor
    // in the order store, database helper, system time, stats-by-range.
    return new Event(statsStore.get(), helper.get(), systemTime.get(), statsByTimeRange.get());
  }
}
