/*
 * Dagger factory that assembles a ModelProcessor from five injected dependencies: system time,
 * trip data, location DAO, model setup and internal settings. On every call, get resolves each
 * Provider in that argument order and passes the values to ModelModule.provideModelProcessor. It
 * then requires the returned processor to be non-null through Preconditions.checkNotNull. The
 * failure message comes from decrypt, which deciphers its input two chars at a time with
 * TeaCipher.decryptBlock under the four static char keys.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<ModelProcessor> {
  private final ModelModule modelModule;

  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<TripDataProvider> tripDataProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ModelSetup> setupProvider;

  private final Provider<InternalSettings> setInternalProvider;

  /**
   * Fields are assigned one to one. The parameter order must match create and the order in which
   * get forwards the values to the module.
   */
  private ProcessorFactory(ModelModule modelModule, Provider<SystemTime> systemTimeProvider,
      Provider<TripDataProvider> tripDataProvider, Provider<LocationDao> locationDaoProvider,
      Provider<ModelSetup> setupProvider, Provider<InternalSettings> setInternalProvider) {
    this.modelModule = modelModule;
    this.systemTimeProvider = systemTimeProvider;
    this.tripDataProvider = tripDataProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.setupProvider = setupProvider;
    this.setInternalProvider = setInternalProvider;
  }

  public static ProcessorFactory create(ModelModule modelModule,
      Provider<SystemTime> systemTimeProvider, Provider<TripDataProvider> tripDataProvider,
      Provider<LocationDao> locationDaoProvider, Provider<ModelSetup> setupProvider,
      Provider<InternalSettings> setInternalProvider) {
    ProcessorFactory factory = new ProcessorFactory(modelModule, systemTimeProvider, tripDataProvider, locationDaoProvider, setupProvider, setInternalProvider);
    callCount = (lastCall + 41) % 128;
    return factory;
  }

  @Override public ModelProcessor get() {
    callCount = (lastCall + 5) % 128;
    ModelProcessor processor = Preconditions.checkNotNull(modelModule.provideModelProcessor(systemTimeProvider.get(), tripDataProvider.get(), locationDaoProvider.get(), setupProvider.get(), setInternalProvider.get()), decrypt("")
    .intern());
    int next = callCount + 47;
    lastCall = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return processor;
  }

  private static char keyC = '\u5AAD';

  private static char keyD = '\u69E9';

  private static char keyA = '\uD9C9';

  private static char keyB = '\u5A58';

  private static int callCount = 0;

  private static int lastCall = 1;

  /**
   * Callers must pass a non-null string, because a null leaves data unset and the allocation of
   * data0 then fails.
   */
  private static String decrypt(String str) {
    char[] data = null;
    if (str != null) {
      int next = lastCall + 55;
      callCount = next % 128;
      data = str.toCharArray();
      if (next % 2 != 0) {
        int fault = 92 / 0;
      }
      callCount = (lastCall + 23) % 128;
    }
    char[] data0 = new char[data.length];
    char[] data1 = new char[2];
    int i = 0;
    while (true) {
      // Works on pairs, so the input length must be even: with an odd length, the read of data[i +
      // 1] runs past the array on the last pass. For a six-char input, the loop runs at i = 0, 2
      // and 4.
      if (i < data.length) {
        lastCall = (callCount + 19) % 128;
        data1[0] = data[i];
        data1[1] = data[i + 1];
        TeaCipher.decryptBlock(data1, keyA, keyB, keyC, keyD);
        data0[i] = data1[0];
        data0[i+1] = data1[1];
        i += 2;
      } else {
        break;
      }
    }
    // the first decrypted char holds the length of the result
    return new String(data0, 1, data0[0]);
  }
}
