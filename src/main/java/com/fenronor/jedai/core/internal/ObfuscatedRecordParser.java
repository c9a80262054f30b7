/*
 * Turns trimmed text records into BluetoothDeviceEvent and LocationFix objects. Both parsers go
 * through split, which breaks a record on a separator produced by decode. When the field count is
 * off, split logs an error but still returns the fields, so a short record fails later with an
 * index or number-format exception. In both record kinds field 1 is a long timestamp. decode reads
 * its input in reverse through keyChars, using shift and the flags that init sets in the static
 * initializer.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObfuscatedRecordParser {

  private static final JedAILogger LOG;

  /**
   * Set only by init; decode maps each code through this table and then subtracts shift.
   */
  private static char[] keyChars;
  private static int shift;
  private static boolean useCharInput;
  private static boolean useByteInput;
  private static int branchSeed;
  private static int branchState;

  static {
    branchSeed = 0;
    branchState = 1;
    init();
    LOG = JedAILogger.getLogger(ObfuscatedRecordParser.class);
    int i = branchState + 83;
    branchSeed = i % 128;
    if (i % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  @Inject
  public ObfuscatedRecordParser() {
  }

  @NonNull
  public static BluetoothDeviceEvent parseBluetoothEvent(@NonNull String encodedEvent) {
    int i2 = branchState + 77;
    branchSeed = i2 % 128;
    String[] decodedEvent = split(encodedEvent, 5, LogEventType.Bluetooth);
    Parcel parcel = Parcel.obtain();
    BluetoothDevice bluetoothDevice;
    try {
      parcel.writeString(decodedEvent[2]);
      // Rewinding to position 0 makes createFromParcel read the string just written rather than
      // start at its end.
      parcel.setDataPosition(0);
      bluetoothDevice = BluetoothDevice.CREATOR.createFromParcel(parcel);
      int i3 = branchState + 53;
      branchSeed = i3 % 128;
    } catch (Throwable th) {
      // A device that cannot be rebuilt from the parcel is left unset
      bluetoothDevice = null;
    } finally {
      // Recycling in finally returns the parcel to the pool even when createFromParcel throws.
      parcel.recycle();
    }
    return new BluetoothDeviceEvent(Long.parseLong(decodedEvent[1]), bluetoothDevice, Integer.parseInt(decodedEvent[3]), Integer.parseInt(decodedEvent[4]));
  }

  @NonNull
  public static LocationFix parseLocation(@NonNull String encodedLocationFix) {
    String[] decodedLocationFix = split(encodedLocationFix, 11, LogEventType.Location);
    Location location = new Location(decodedLocationFix[2]);
    location.setLatitude(Double.parseDouble(decodedLocationFix[3]));
    location.setLongitude(Double.parseDouble(decodedLocationFix[4]));
    location.setAltitude(Double.parseDouble(decodedLocationFix[5]));
    location.setAccuracy(Float.parseFloat(decodedLocationFix[6]));
    location.setSpeed(Float.parseFloat(decodedLocationFix[7]));
    location.setBearing(Float.parseFloat(decodedLocationFix[8]));
    location.setTime(Long.parseLong(decodedLocationFix[9]));
    location.setElapsedRealtimeNanos(Long.parseLong(decodedLocationFix[10]));
    // The boolean passed to LocationFix is whether field 0 contains the decoded token.
    LocationFix locationFix = new LocationFix(Long.parseLong(decodedLocationFix[1]), location, decodedLocationFix[0].contains(decode(null, null, 127, "").intern()));
    int i2 = branchState + 33;
    branchSeed = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 38 / 0;
    }
    return locationFix;
  }

  @NonNull
  public static String[] split(@NonNull String record, int expectedLength, LogEventType type) {
    int i2 = branchSeed + 11;
    branchState = i2 % 128;
    // String.split takes a regular expression, so the decoded separator is read as a pattern.
    String[] result = record.trim().split(decode(null, null, 127, "").intern());
    if (result.length != expectedLength) {
      int i3 = branchSeed + 111;
      branchState = i3 % 128;
      LOG.error(decode(null, null, 127, "").intern(), type.name(), Integer.valueOf(result.length));
    }
    return result;
  }

  // Rebuilds a string in reverse order by looking each code up in the key table
  private static String decode(int[] codes, String chars, int offset, String bytesText) {
    try {
      int i2 = branchSeed + 51;
      branchState = i2 % 128;
      byte[] bytes = null;
      if (bytesText != null) {
        // getBytes with a charset name can throw a checked UnsupportedEncodingException, which the
        // catch below rethrows unchanged through sneakyThrow.
        bytes = bytesText.getBytes("");
      }
      char[] charArray = null;
      if (chars != null) {
        int i3 = branchSeed + 27;
        branchState = i3 % 128;
        charArray = chars.toCharArray();
        if (i3 % 2 == 0) {
          ((ObfuscatedRecordParser) null).baseHashCode();
        }
      }
      char[] table = keyChars;
      int delta = shift;
      // Byte mode is checked first and adds offset to each code, where the char and int modes
      // subtract it; e.g. byte 3 with offset 127 reads keyChars[130].
      if (useByteInput) {
        int i4 = branchState + 3;
        branchSeed = i4 % 128;
        int length = bytes.length;
        char[] result = new char[length];
        for (int i5 = 0; i5 < length; i5++) {
          result[i5] = (char) (table[bytes[length - 1 - i5] + offset] - delta);
        }
        return new String(result);
      }
      if (useCharInput) {
        int length = charArray.length;
        char[] result = new char[length];
        for (int i5 = 0; i5 < length; i5++) {
          int i6 = branchSeed + 125;
          branchState = i6 % 128;
          result[i5] = (char) (table[charArray[length - 1 - i5] - offset] - delta);
        }
        return new String(result);
      }
      int length = codes.length;
      char[] result = new char[length];
      int i7 = branchSeed + 81;
      branchState = i7 % 128;
      for (int i8 = 0; i8 < length; i8++) {
        result[i8] = (char) (table[codes[length - 1 - i8] - offset] - delta);
      }
      return new String(result);
    } catch (Throwable e) {
      // Writing throw before the call tells the compiler the method ends here; sneakyThrow itself
      // throws e as it is.
      throw sneakyThrow(e);
    }
  }

  /**
   * Runs from the static initializer before LOG is built; with useByteInput set true, decode takes
   * the byte path first.
   */
  static void init() {
    shift = 244;
    useCharInput = true;
    useByteInput = true;
    keyChars = new char[]{};
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
    throw (T) th;
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
