/*
 * Dagger factory that produces a LookupResolver. get takes an EngineSource from its provider,
 * passes it to TransportationModule.provideLookupResolver and wraps the result in
 * Preconditions.checkNotNull, so a null from the module fails at injection time. create only
 * builds the factory, keeping the module and the provider in final fields. The null-check message
 * is built by decrypt, which runs the input through CharPermutation.apply with the static key and
 * then rewrites each char from index 4 onward.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelExecutorFactory2 implements Factory<LookupResolver> {
  private final TransportationModule transportationModule;

  private final Provider<EngineSource> engineSourceProvider;

  private ModelExecutorFactory2(TransportationModule transportationModule,
      Provider<EngineSource> engineSourceProvider) {
    this.transportationModule = transportationModule;
    this.engineSourceProvider = engineSourceProvider;
  }

  public static ModelExecutorFactory2 create(TransportationModule transportationModule,
      Provider<EngineSource> engineSourceProvider) {
    ModelExecutorFactory2 factory = new ModelExecutorFactory2(transportationModule, engineSourceProvider);
    int next = callCount + 79;
    lastCall = next % 128;
    if (next % 2 == 0) {
      int fault = 48 / 0;
    }
    return factory;
  }

  @Override public LookupResolver get() {
    int next = lastCall + 87;
    callCount = next % 128;
    LookupResolver resolver = Preconditions.checkNotNull(transportationModule.provideLookupResolver(engineSourceProvider.get()), decrypt("")
    .intern());
    next = callCount + 77;
    lastCall = next % 128;
    if (next % 2 == 0) {
      int fault = 5 / 0;
    }
    return resolver;
  }

  private static long key = -7863748217526825571L;

  private static int callCount = 0;

  private static int lastCall = 1;

  /**
   * The first four permuted chars serve only as mixing input and are dropped from the returned
   * string, so the result is four chars shorter than data0. A permuted array shorter than four
   * chars gives a negative length for the String constructor.
   */
  private static String decrypt(String str) {
    int i;
    int next = callCount + 53;
    lastCall = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    char[] data = (str != null) ? str.toCharArray() : (char[]) null;
    char[] data0 = CharPermutation.apply(key, data);
    i = 4;
    while (true) {
      if (i < data0.length) {
        next = lastCall + 47;
        callCount = next % 128;
        if (next % 2 != 0) {
          data0[i] = (char) ((data0[i] ^ data0[(i) / 3]) % ((i) / 5 + key));
          i += 118;
        } else {
          data0[i] = (char) (data0[i] ^ data0[i %
              4] ^ ((i - 4) * (int) key));
          i += 1;
        }
      } else {
        break;
      }
    }
    return new String(data0, 4, data0.length - 4);
  }
}
