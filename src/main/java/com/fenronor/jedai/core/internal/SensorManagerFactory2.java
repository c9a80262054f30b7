/*
 * Supplies Android's SensorManager to Dagger through ServicesModule.provideSensorManager,
 * rejecting null with checkNotNull. The message comes from decodeString, which reads one of three
 * sources back to front and maps each element through decodeTable minus decodeShift. The two
 * static flags choose the source.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorManagerFactory2 implements Factory<SensorManager> {

  private final ServicesModule serviceModule;
  private final Provider<Context> contextProvider;

  private SensorManagerFactory2(
      ServicesModule serviceModule, Provider<Context> contextProvider) {
    this.serviceModule = serviceModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    // Both text and indices are null here, so only the byte path, which reads the empty input, can
    // run while useBytePath is true.
    return Preconditions.checkNotNull(
        serviceModule.provideSensorManager(contextProvider.get()), decodeString(null , null , 127, "" ).intern());
  }

  public static SensorManagerFactory2 create(
      ServicesModule serviceModule,
      Provider<Context> contextProvider) {
    return new SensorManagerFactory2(serviceModule, contextProvider);
  }

  private static int decodeShift = 20;
  private static char[] decodeTable = new char[] {};
  private static boolean useBytePath = true;
  private static boolean useCharArrayPath = true;

  private static String decodeString(int[] indices, String text, int key, String input) {
    // ISO-8859-1 gives one byte per character. Java bytes are signed, so character values above
    // 127 become negative before key is added.
    byte[] bytes = input != null ? input.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1) : null;
    char[] inputChars = text != null ? text.toCharArray() : null;

    String result = "";
    // each source is read back to front and mapped through the table
    if (useBytePath) {
      char[] decoded = new char[bytes.length];
      for (int i = 0; i < decoded.length; i++) {
        // The table index is the byte plus key; for example, a byte of 3 with key 127 reads entry
        // 130, and that entry minus 20 becomes the character.
        decoded[i] = (char) (decodeTable[bytes[decoded.length - 1 - i] + key] - decodeShift);
      }
      result = new String(decoded);
    } else {
      // The char and index paths subtract key instead of adding it.
      if (useCharArrayPath) {
        char[] decoded = new char[inputChars.length];
        for (int i = 0; i < decoded.length; i++) {
          decoded[i] = (char) (decodeTable[inputChars[decoded.length - 1 - i] - key] - decodeShift);
        }
        result = new String(decoded);
      } else {
        // The int array path runs only when both flags are false.
        char[] decoded = new char[indices.length];
        for (int i = 0; i < decoded.length; i++) {
          decoded[i] = (char) (decodeTable[indices[decoded.length - 1 - i] - key] - decodeShift);
        }
        result = new String(decoded);
      }
    }
    return result;
  }
}
