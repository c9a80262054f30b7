/*
 * Holds one mutable set of tracking values (times, counters, byte totals, three Location slots and
 * status flags) as public fields that callers read and write directly. The constructor sets a
 * fixed starting state. toString builds a text form by alternating label slices, decoded from a
 * static character table, with each field's value. The table and its key are filled once in the
 * static initializer, and the two static counters are shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class TrackingRecord {
  public int mode;

  public long startTime;

  public long endTime;

  public long duration;

  public int count;

  public int flags;

  public long lastSeen;

  public long bytesIn;

  public Location location;

  public long sequence;

  public long sessionId;

  public Location lastLocation;

  public long lastUpdate;

  public long bytesOut;

  public Location fixLocation;

  public boolean active;

  public long checksum;

  public int status;

  // Encoded character table used by decrypt()
  private static char[] encodedChars;

  private static long key;

  // Control-flow counters updated on every call
  private static int flowCounter = 0;

  private static int flowState = 1;

  static {
    try {
      char[] chars = new char[533];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 533);
      encodedChars = chars;
      key = -4839299053535966532L;
    } catch (Throwable thrown) {
      // sneakyThrow rethrows any failure, including the checked UnsupportedEncodingException,
      // without declaring it, so class initialization fails with the original error.
      throw sneakyThrow(thrown);
    }
  }

  public TrackingRecord() {
    // Four fields start at -1 rather than 0: mode, lastSeen, sequence and lastUpdate. The Location
    // fields start null, which StringBuilder prints as "null".
    mode = -1;
    startTime = 0;
    endTime = 0;
    duration = 0;
    count = 0;
    flags = 0;
    lastSeen = -1;
    bytesIn = 0;
    location = null;
    sequence = -1;
    sessionId = 0;
    lastLocation = null;
    lastUpdate = -1;
    bytesOut = 0;
    fixLocation = null;
    active = false;
    checksum = 0;
    status = 0;
  }

  public final boolean isActive() {
    // Both counters advance by fixed steps modulo 128, staying in 0..127; from flowCounter 0,
    // flowState becomes 101, then flowCounter (101+41)%128 = 14.
    int next = flowCounter + 101;
    flowState = next % 128;
    boolean result = active;
    int check = flowState + 41;
    flowCounter = check % 128;
    if (check % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  @Override
  @NonNull
  public final String toString() {
    // Label slices are consecutive: each offset equals the previous offset plus its length
    // (0+40=40, 40+22=62), and the last ends at 493+40=533, the table size.
    String result = new StringBuilder(decrypt(40, 0, '\0')
     .intern()).append(mode).append(decrypt(22, 40, (char) (22486))
     .intern()).append(startTime).append(decrypt(35, 62, (char) (16443))
     .intern()).append(endTime).append(decrypt(42, 97, '\0')
     .intern()).append(duration).append(decrypt(31, 139, '\0')
     .intern()).append(count).append(decrypt(25, 170, (char) (42665))
     .intern()).append(flags).append(decrypt(23, 195, (char) (43152))
     .intern()).append(lastSeen).append(decrypt(22, 218, (char) (64387))
     .intern()).append(bytesIn).append(decrypt(21, 240, '\0')
     .intern()).append(location).append(decrypt(21, 261, '\0')
     .intern()).append(sequence).append(decrypt(20, 282, '\0')
     .intern()).append(sessionId).append(decrypt(19, 302, (char) (19429))
     .intern()).append(lastLocation).append(decrypt(32, 321, (char) (52977))
     .intern()).append(lastUpdate).append(decrypt(31, 353, (char) (45128))
     .intern()).append(bytesOut).append(decrypt(30, 384, (char) (49294))
     .intern()).append(fixLocation).append(decrypt(35, 414, (char) (13518))
     .intern()).append(active).append(decrypt(44, 449, '\0')
     .intern()).append(checksum).append(decrypt(40, 493, '\0')
     .intern()).append(status).append('}').toString();
    int check = flowState + 63;
    flowCounter = check % 128;
    if (check % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  // Decodes a slice of the encoded character table
  private static String decrypt(final int length, final int offset,
      final char secret) {
    char[] chars = new char[length];
    int next = flowState + 3;
    flowCounter = next % 128;
    for (int index = 0; index < length; index++) {
      int step = flowState + 7;
      flowCounter = step % 128;
      // At index 0 the index*key term is zero, so the first character is only the table entry XOR
      // secret; the cast keeps the low 16 bits.
      chars[index] = (char) (int) (encodedChars[offset + index] ^ index * key ^ secret);
    }
    return new String(chars);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked, so the original throwable propagates unchanged; the return type lets
    // callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
