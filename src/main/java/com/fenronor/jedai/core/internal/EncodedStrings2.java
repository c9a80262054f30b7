/*
 * Builds a static array of three strings at class load. Each string joins two values returned by
 * decrypt() through TextUtils2.join. initTable() must run first, since decrypt() reads the table,
 * the key and both mode flags that it sets. Implementing BaseColumns adds the _ID and _COUNT
 * column names to the class.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class EncodedStrings2 implements BaseColumns {

  public static final String[] values;
  private static char[] table;
  private static int key;
  private static boolean reversed;
  private static boolean useDirect;

  static {
    initTable();
    // Reads the static state that initTable() has just set, so these two statements cannot swap.
    values = new String[] {
          TextUtils2.join(decrypt(null, null, 127, "").intern(),
                  decrypt(null, null, 127, "").intern()),
          TextUtils2.join(decrypt(null, null, 127, "").intern(),
                  decrypt(null, null, 127, "").intern()),
          TextUtils2.join(decrypt(null, null, 127, "").intern(),
                  decrypt(null, null, 127, "").intern()) };
  }

  // Decodes a string by looking up each code, taken in reverse order, in the character table.
  private static String decrypt(int[] codes, String text, int offset, String encoded) {
    try {
      byte[] bytes = null;
      if (encoded != null) {
        bytes = encoded.getBytes("");
      }
      char[] textChars = null;
      if (text != null) {
        textChars = text.toCharArray();
      }
      // useDirect is checked first, so once initTable() has set it, the two branches below are not
      // taken.
      if (useDirect) {
        int length = bytes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          // Output position i takes the input at the mirrored position: for length 3, result[0]
          // reads element 2 and result[2] reads element 0. Each table entry has key subtracted
          // from it.
          result[i] = (char) (table[bytes[length - 1 - i] + offset] - key);
        }
        return new String(result);
      } else if (!reversed) {
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
        }
        return new String(result);
      } else {
        int length = textChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char) (table[textChars[length - 1 - i] - offset] - key);
        }
        return new String(result);
      }
    } catch (Throwable th) {
      // Any failure, checked or not, is rethrown unwrapped, so static initialization ends with
      // that error.
      throw sneakyThrow(th);
    }
  }

  static void initTable() {
    table = new char[] {};
    key = 248;
    reversed = true;
    useDirect = true;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
