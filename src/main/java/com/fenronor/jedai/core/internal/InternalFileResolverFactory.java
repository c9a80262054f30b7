/*
 * Dagger factory that builds a new InternalFileResolver on every get(). create() returns one
 * shared factory held in a lazily loaded holder class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class InternalFileResolverFactory implements Factory<InternalFileResolver> {
  @Override
  public InternalFileResolver get() {
    return new InternalFileResolver();  }

  public static InternalFileResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final InternalFileResolverFactory INSTANCE = new InternalFileResolverFactory();
  }
}
