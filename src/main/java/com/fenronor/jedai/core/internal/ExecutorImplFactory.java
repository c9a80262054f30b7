/*
 * Dagger factory that yields a PoiProvider2 by handing a freshly provided PoiProviderImpl to
 * TransportationModule.providePoiProvider, and that fails on a null result through
 * Preconditions.checkNotNull. create stores the module and the provider in final fields. Each get
 * call asks the provider anew, so any sharing of instances depends on how that provider is scoped.
 * The message for a null result comes from the static decrypt helper, which reads chars from the
 * encrypted table and mixes them with a char key and the static long key.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExecutorImplFactory implements Factory<PoiProvider2> {
  private final TransportationModule transportationModule;

  private final Provider<PoiProviderImpl> poiConfigProvider;

  private ExecutorImplFactory(TransportationModule transportationModule,
      Provider<PoiProviderImpl> poiConfigProvider) {
    this.transportationModule = transportationModule;
    this.poiConfigProvider = poiConfigProvider;
  }

  public static ExecutorImplFactory create(TransportationModule transportationModule,
      Provider<PoiProviderImpl> poiConfigProvider) {
    ExecutorImplFactory factory = new ExecutorImplFactory(transportationModule, poiConfigProvider);
    int next = callCount + 85;
    lastCall = next % 128;
    if (next % 2 == 0) {
      ((ExecutorImplFactory) null).hashCode();
    }
    return factory;
  }

  /**
   * Resolves poiConfigProvider first, then lets the module build the result. Both branches make
   * the same module call and differ only in the message length they request.
   */
  @Override public PoiProvider2 get() {
    int next = lastCall + 105;
    callCount = next % 128;
    if (next % 2 == 0) {
      return Preconditions.checkNotNull(transportationModule.providePoiProvider(poiConfigProvider.get()), decrypt('\u4B1B', 0,

        56

      ).intern());
    }
    return Preconditions.checkNotNull(transportationModule.providePoiProvider(poiConfigProvider.get()), decrypt('\u4B1B', 0,

      27

    ).intern());
  }

  private static char[] encrypted = new char[] {  };

  private static long key = 2667213015276491749L;

  private static int callCount = 0;

  private static int lastCall = 1;

  /**
   * In its XOR branch, each output char is taken from encrypted at offset plus its index. It is
   * combined by XOR with the index times the long key and with the char argument.
   */
  private static String decrypt(char key, int offset, int length) {
    char[] data = new char[length];
    for (int i = 0; i < length;) {
      int next = lastCall + 103;
      callCount = next % 128;
      if (!(next % 2 != 0)) {
        data[i] = (char) (encrypted[offset + i] ^ (i * (int) ExecutorImplFactory.key) ^ (int) key);
        i++;
      } else {
        data[i] = (char) (encrypted[offset %
            i] / (i ^ ExecutorImplFactory.key) - (int) key);
        i += 37;
      }
    }
    String result = new String(data);
    int next = callCount + 109;
    lastCall = next % 128;
    if (next % 2 == 0) {
      int fault = 45 / 0;
    }
    return result;
  }
}
