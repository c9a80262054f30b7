/*
 * Dagger factory that builds a fresh MaxStrategy on each get, while create always returns one
 * shared factory held in a lazily loaded holder class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class MaxStrategy_Factory implements Factory<MaxStrategy> {
  @Override
  public final MaxStrategy get() {
    return new MaxStrategy();
  }

  public static MaxStrategy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final MaxStrategy_Factory INSTANCE = new MaxStrategy_Factory();
  }
}
