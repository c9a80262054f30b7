/*
 * A Dagger factory that builds a fresh StatsByTimeRange on each get() call from a TimeRangeFactory
 * and a SystemTime taken from its two providers. Instances come only from the static create
 * method, because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExecutorTimeFactory implements Factory<StatsByTimeRange> {
  private final Provider<TimeRangeFactory> timeRangeFactoryProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private ExecutorTimeFactory(
      Provider<TimeRangeFactory> timeRangeFactoryProvider,
      Provider<SystemTime> systemTimeProvider) {
    this.timeRangeFactoryProvider = timeRangeFactoryProvider;
    this.systemTimeProvider = systemTimeProvider;
  }

  @Override
  public StatsByTimeRange get() {
    // Both providers are queried on every call, so each result receives whatever instances the
    // providers hand out at that moment.
    return new StatsByTimeRange(timeRangeFactoryProvider.get(), systemTimeProvider.get());
  }

  public static ExecutorTimeFactory create(
      Provider<TimeRangeFactory> timeRangeFactoryProvider,
      Provider<SystemTime> systemTimeProvider) {
    return new ExecutorTimeFactory(timeRangeFactoryProvider, systemTimeProvider);
  }
}
