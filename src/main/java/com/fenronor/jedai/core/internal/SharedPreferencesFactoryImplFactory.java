/*
 * Dagger factory that constructs a new SharedPreferencesFactoryImpl on each get(). create() always
 * hands back one shared factory instance from a holder class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SharedPreferencesFactoryImplFactory implements Factory<SharedPreferencesFactoryImpl> {
  @Override
  public SharedPreferencesFactoryImpl get() {
    return new SharedPreferencesFactoryImpl();  }

  public static SharedPreferencesFactoryImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final SharedPreferencesFactoryImplFactory INSTANCE = new SharedPreferencesFactoryImplFactory();
  }
}
