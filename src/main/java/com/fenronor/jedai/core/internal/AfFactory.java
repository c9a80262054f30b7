/*
 * Supplies a new BrandVisitStatsCollector on every get, while create returns one shared factory
 * held in a lazily loaded holder class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class AfFactory implements Factory<BrandVisitStatsCollector> {
  @Override
  public final BrandVisitStatsCollector get() {
    return new BrandVisitStatsCollector();
  }

  public static AfFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final AfFactory INSTANCE = new AfFactory();
  }
}
