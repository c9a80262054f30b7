/*
 * Dagger factory that supplies a LocationStore. Each get call passes the Context from its provider
 * to ProvidersModule and returns the store it builds. A null result is rejected by
 * Preconditions.checkNotNull, whose message text comes from the local decode routine.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLocationStoreFactory implements Factory<LocationStore> {
  private final ProvidersModule providersModule;

  private final Provider<Context> contextProvider;

  /**
   * Mixed into every output character of decode, so changing it changes the message text.
   */
  private static long key = -6892855610045117098L;

  private ProvideLocationStoreFactory(
      ProvidersModule providersModule, Provider<Context> contextProvider) {
    this.providersModule = providersModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationStore get() {
    // The message is built and interned on every call, because arguments are evaluated before
    // checkNotNull checks the store.
    return Preconditions.checkNotNull(
        providersModule.locationStore(contextProvider.get()), decode("").intern());
  }

  /**
   * The constructor is private, so instances come only from this method.
   */
  public static ProvideLocationStoreFactory create(
      ProvidersModule providersModule, Provider<Context> contextProvider) {
    return new ProvideLocationStoreFactory(providersModule, contextProvider);
  }

  // The first character is the seed for the XOR of the remaining ones.
  private static String decode(String str) {
    char[] chars = str != null ? str.toCharArray() : null;
    char seed = chars[0];
    char[] decoded = new char[chars.length - 1];
    for (int i = 1; i < chars.length; i++) {
      // Output i-1 is input i XORed with i times the seed and with key; for example, at i = 2 with
      // seed 3 the mask is 6 ^ key, and the cast keeps the low 16 bits.
      decoded[i - 1] = (char) (chars[i] ^ i * seed ^ key);
    }
    return new String(decoded);
  }
}
