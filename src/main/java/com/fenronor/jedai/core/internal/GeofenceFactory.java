/*
 * Supplies a JedAIGeofence on each get call. It takes a GeofenceManager from the injected provider
 * and passes it to PayloadModule.provideGeofence. A null result is rejected by
 * Preconditions.checkNotNull, with a message built by decrypt. Instances come only from create, as
 * the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.geofence.JedAIGeofence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceFactory implements Factory<JedAIGeofence> {
  private static int keyOffset = 548620245;
  private static int offset = 54;
  private static int charBase = 1658858226;
  private static byte[] byteTable = {};
  private static short[] shortTable;
  private final PayloadModule payloadModule;

  private final Provider<GeofenceManager> requestProvider;

  private GeofenceFactory(PayloadModule payloadModule, Provider<GeofenceManager> requestProvider) {
    this.payloadModule = payloadModule;
    this.requestProvider = requestProvider;
  }

  public static GeofenceFactory create(
      PayloadModule payloadModule, Provider<GeofenceManager> requestProvider) {
    return new GeofenceFactory(payloadModule, requestProvider);
  }

  // Decodes a string from the byte table, or from the short table when there is no byte table.
  private static String decrypt(short delta, int lengthShift, byte mask, int start, int first) {
    StringBuilder builder = new StringBuilder();
    // With the arguments used in get, -55 plus 54 gives -1, so the length is read from the table
    // slot at start + keyOffset and adjusted by offset.
    int length = lengthShift + offset;
    // A length of -1 means the real length is read from the table.
    boolean lengthInTable = length == -1;
    if (lengthInTable) {
      if (byteTable != null) {
        length = (byte) (byteTable[start + keyOffset] + offset);
      } else {
        length = (short) (shortTable[start + keyOffset] + offset);
      }
    }
    if (length > 0) {
      // Entries are read backward from this index. The extra 1 skips the slot that held the length
      // when the length came from the table.
      int index = start + length - 2 + keyOffset + (lengthInTable ? 1 : 0);
      char c = (char) (first + charBase);
      builder.append(c);
      for (int k = 1; k < length; k++) {
        if (byteTable != null) {
          // Each character after the first is the previous character plus the entry adjusted by
          // delta and XORed with mask.
          c += (byte) (byteTable[index--] + delta) ^ mask;
        } else {
          c += (short) (shortTable[index--] + delta) ^ mask;
        }
        builder.append(c);
      }
    }
    return builder.toString();
  }

  @Override
  public JedAIGeofence get() {
    // Java evaluates the message argument on every call, before checkNotNull tests the provided
    // geofence.
    return Preconditions.checkNotNull(
        payloadModule.provideGeofence(requestProvider.get()),
        decrypt((short) 0, -55, (byte) 0, -548620245, -1658858159).intern());
  }
}
