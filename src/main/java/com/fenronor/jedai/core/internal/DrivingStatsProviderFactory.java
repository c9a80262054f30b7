/*
 * Supplies DrivingStatsProvider objects to dependency injection: each get call builds a new one,
 * while getInstance returns one shared factory created on first use.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class DrivingStatsProviderFactory implements Factory<DrivingStatsProvider> {
  @Override
  public final DrivingStatsProvider get() {
    return new DrivingStatsProvider();
  }

  public static DrivingStatsProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final DrivingStatsProviderFactory INSTANCE = new DrivingStatsProviderFactory();
  }
}
