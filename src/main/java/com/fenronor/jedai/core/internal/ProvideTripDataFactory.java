/*
 * Dagger factory that supplies the TripDataProvider. It passes the TripProcessor from its provider
 * to ProvidersModule, which returns that processor unchanged, and rejects a null result with
 * checkNotNull. The message text comes from a local routine that first reorders the characters
 * with CharPermutation and then XORs them.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTripDataFactory implements Factory<TripDataProvider> {
  private final ProvidersModule providersModule;

  private final Provider<TripProcessor> tripProcessorProvider;

  private static long key = -1024197917678767198L;

  private ProvideTripDataFactory(
      ProvidersModule providersModule, Provider<TripProcessor> tripProcessorProvider) {
    this.providersModule = providersModule;
    this.tripProcessorProvider = tripProcessorProvider;
  }

  public static ProvideTripDataFactory create(
      ProvidersModule providersModule, Provider<TripProcessor> tripProcessorProvider) {
    return new ProvideTripDataFactory(providersModule, tripProcessorProvider);
  }

  @Override
  public TripDataProvider get() {
    // The message is computed before checkNotNull runs, so it is built on each call, even when the
    // provider is non-null.
    return Preconditions.checkNotNull(
        providersModule.tripDataProvider(tripProcessorProvider.get()), decode("").intern());
  }

  // The first four permuted characters seed the XOR of the remaining ones.
  private static String decode(String str) {
    char[] chars = str != null ? str.toCharArray() : null;
    char[] d = CharPermutation.permute(key, chars);
    for (int i = 4; i < d.length; i++) {
      // From index 4 onward, each character is XORed with one of the first four, chosen by i % 4,
      // and with (i - 4) times key; at i = 6 that is d[2] and 2 * key.
      d[i] = (char) (d[i] ^ d[i % 4] ^ (i - 4) * key);
    }
    return new String(d, 4, d.length - 4);
  }
}
