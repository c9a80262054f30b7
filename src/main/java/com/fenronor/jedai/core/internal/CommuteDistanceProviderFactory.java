/*
 * Supplies VisitRepository objects to dependency injection: each get call builds a new one, while
 * getInstance returns one shared factory created on first use.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class CommuteDistanceProviderFactory implements Factory<VisitRepository> {
  @Override
  public final VisitRepository get() {
    return new VisitRepository();
  }

  public static CommuteDistanceProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final CommuteDistanceProviderFactory INSTANCE = new CommuteDistanceProviderFactory();
  }
}
