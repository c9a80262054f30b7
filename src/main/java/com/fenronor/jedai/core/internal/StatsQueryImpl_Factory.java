/*
 * Dagger factory for StatsQueryImpl. create returns one shared factory held by the Holder class,
 * whose instance exists only once Holder is first used. Each get call constructs a new
 * StatsQueryImpl.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class StatsQueryImpl_Factory implements Factory<StatsQueryImpl> {
  public static StatsQueryImpl_Factory create() {
    return Holder.INSTANCE;
  }

  @Override
  public final StatsQueryImpl get() {
    return new StatsQueryImpl();
  }

  static final class Holder {
    private static final StatsQueryImpl_Factory INSTANCE = new StatsQueryImpl_Factory();
  }
}
