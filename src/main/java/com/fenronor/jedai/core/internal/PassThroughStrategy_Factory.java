/*
 * Dagger factory that returns a new PassThroughStrategy from each get, while create hands out one
 * shared factory, built when InstanceHolder is first loaded.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PassThroughStrategy_Factory implements Factory<PassThroughStrategy> {
  @Override
  public final PassThroughStrategy get() {
    return new PassThroughStrategy();
  }

  public static PassThroughStrategy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final PassThroughStrategy_Factory INSTANCE = new PassThroughStrategy_Factory();
  }
}
