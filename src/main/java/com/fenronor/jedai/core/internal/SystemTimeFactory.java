package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SystemTimeFactory implements Factory<SystemTime> {
  static final class Holder {
    private static final SystemTimeFactory INSTANCE = new SystemTimeFactory();
  }

  @Override
  public final SystemTime get() {
    return new SystemTime();
  }

  public static SystemTimeFactory getInstance() {
    return Holder.INSTANCE;
  }
}
