/*
 * Dependency-free Dagger factory: create hands out one shared factory held in a holder class that
 * loads lazily, and each get() builds a new MinBoundsStrategy.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PressureSourceFactory implements Factory<MinBoundsStrategy> {
  @Override
  public final MinBoundsStrategy get() {
    return new MinBoundsStrategy();
  }

  public static PressureSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final PressureSourceFactory INSTANCE = new PressureSourceFactory();
  }
}
