/*
 * Dagger factory that gives a new UnionStrategy from each get, while create returns a single
 * factory instance created lazily by InstanceHolder.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class UnionStrategy_Factory implements Factory<UnionStrategy> {
  @Override
  public final UnionStrategy get() {
    return new UnionStrategy();
  }

  public static UnionStrategy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final UnionStrategy_Factory INSTANCE = new UnionStrategy_Factory();
  }
}
