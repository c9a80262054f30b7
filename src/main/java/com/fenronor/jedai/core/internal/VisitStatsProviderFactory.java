/*
 * Factory that hands out one shared instance from create() and builds a new VisitStatsProvider on
 * every get().
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class VisitStatsProviderFactory implements Factory<VisitStatsProvider> {
  public static VisitStatsProviderFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public VisitStatsProvider get() {
    return new VisitStatsProvider();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads it.
   */
  static final class Holder {
    private static final VisitStatsProviderFactory INSTANCE = new VisitStatsProviderFactory();
  }
}
