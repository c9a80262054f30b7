/*
 * Supplies an OptimizedActivator to Dagger: each get() call asks all four providers for a value,
 * passes them to ServicesModule.provideOptimizedActivator and rejects a null result through
 * Preconditions.checkNotNull. The failure message comes from decodeString, which reads only the
 * static decode fields and never writes them.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerBoundFactory implements Factory<OptimizedActivator> {

  private final ServicesModule serviceModule;
  private final Provider<LocationSource4> locationSourceProvider;
  private final Provider<ActivityDataSource> activityDataSourceProvider;
  private final Provider<MinBoundsStrategy> minBoundsProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * Private, so instances come only from create().
   */
  private HandlerBoundFactory(
      ServicesModule serviceModule,
      Provider<LocationSource4> locationSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<MinBoundsStrategy> minBoundsProvider,
      Provider<Handler> handlerProvider) {
    this.serviceModule = serviceModule;
    this.locationSourceProvider = locationSourceProvider;
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.minBoundsProvider = minBoundsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public OptimizedActivator get() {
    // The message is built and interned on every call, even when the provided value is not null.
    return Preconditions.checkNotNull(
        serviceModule.provideOptimizedActivator(
            locationSourceProvider.get(),
            activityDataSourceProvider.get(),
            minBoundsProvider.get(),
            handlerProvider.get()), decodeString((short) 0, -28, (byte) -76, -1761014789, -219029026).intern());
  }

  public static HandlerBoundFactory create(
      ServicesModule serviceModule,
      Provider<LocationSource4> locationSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<MinBoundsStrategy> minBoundsProvider,
      Provider<Handler> handlerProvider) {
    return new HandlerBoundFactory(serviceModule,
                                   locationSourceProvider,
                                   activityDataSourceProvider,
                                   minBoundsProvider,
                                   handlerProvider);
  }

  private static byte[] decodeBytes = new byte[] {};
  private static short[] decodeShorts;
  private static int decodeShift = 27;
  private static int decodeBase = 219029093;
  private static int decodeOffset = 1761014789;

  /**
   * The first character is start + decodeBase, and each later one adds the previous character to a
   * table entry plus key, XORed with xorKey; decodeBytes is used when it is not null, otherwise
   * decodeShorts.
   */
  private static String decodeString(short key, int len, byte xorKey, int base, int start) {

    StringBuilder sb = new StringBuilder();

    // For the call in get(), -28 + 27 gives -1, which selects the length stored in the table.
    int wLen = len + decodeShift;

    // a length of -1 means the real length is stored in the table
    boolean lengthFromTable = wLen == -1;
    if (lengthFromTable) {
      if (null != decodeBytes) {
        // The cast keeps the stored length in signed byte range after decodeShift is added.
        wLen = (byte) (decodeBytes[base + decodeOffset] + decodeShift);
      } else {
        wLen = (short) (decodeShorts[base + decodeOffset] + decodeShift);
      }
    }

    // A length of zero or less returns an empty string.
    if (wLen > 0) {

      // With a stored length, the deltas fill the wLen - 1 slots after the length slot; otherwise
      // they start at base + decodeOffset. The index starts at the last of them.
      int wIdx = base + wLen - 2 + decodeOffset + (lengthFromTable ? 1 : 0);

      char w = (char) (start + decodeBase);
      sb.append(w);

      // every further character adds a delta read back to front from the table
      for (int i = 1; i < wLen; i++) {
        if (null != decodeBytes) {
          // The sum is cast to byte before the XOR, and the compound += narrows the result to
          // char, so characters wrap modulo 65536.
          w += (byte) (decodeBytes[wIdx--] + key) ^ xorKey;
        } else {
          w += (short) (decodeShorts[wIdx--] + key) ^ xorKey;
        }

        sb.append(w);
      }
    }
    return sb.toString();
  }
}
