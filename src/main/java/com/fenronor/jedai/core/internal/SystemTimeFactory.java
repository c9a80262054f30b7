/*
 * Dagger factory that gives out a fresh SDKConfigParser on every get() call. It is itself a lazily
 * created singleton held in a nested holder class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SystemTimeFactory implements Factory<SDKConfigParser> {
  static final class Holder {
    /**
     * Created when getInstance first touches Holder, which the JVM's class initialization makes
     * happen once.
     */
    private static final SystemTimeFactory INSTANCE = new SystemTimeFactory();
  }

  @Override
  public final SDKConfigParser get() {
    return new SDKConfigParser();
  }

  public static SystemTimeFactory getInstance() {
    return Holder.INSTANCE;
  }
}
