/*
 * Sorts trace files by a leading prefix of each name: the text before a separator produced by
 * decryptName, or the whole name minus its last character when that separator is absent.
 */
package com.fenronor.jedai.core.internal;

import java.io.File;
import java.util.Comparator;

 final class FileNameComparator implements Comparator {
  // compares file names by the part before the separator, or all but the last character
  @Override
  public final int compare(Object first, Object second) {
    String name = ((File)first).getName();
    String otherName = ((File)second).getName();
    // With no separator, a name such as "log5" gives the prefix "log"; an empty name gives an end
    // index of -1, and substring throws StringIndexOutOfBoundsException.
    String prefix = name.substring(0, name.contains(decryptName("").intern()) ? name.indexOf(decryptName("").intern()) : name.length() - 1);
    return prefix.compareTo(otherName.substring(0, otherName.contains(decryptName("").intern()) ? otherName.indexOf(decryptName("").intern()) : otherName.length() - 1));
  }
  /**
   * Reorders the input chars with CharPermutation.permute under keyLong, XORs each char from index
   * 4 on, and returns everything after the first four chars.
   */
  private static String decryptName(String text) {
    Object obj = text;
    if (obj != null) {
      obj = ((String)obj).toCharArray();
    }
    char[] chars = (char[])obj;

    char[] decoded = CharPermutation.permute(FileNameComparator.keyLong, chars);

    for(int i = 4; i < decoded.length; ++i) {

      // At i = 6 the char is XORed with decoded[2] and with 2 * keyLong, and only the low 16 bits
      // are kept.
      decoded[i] = (char)(decoded[i] ^ decoded[i % 4] ^ (i - 4) * FileNameComparator.keyLong);
    }

    return new String(decoded, 4, decoded.length - 4);
  }
  private static long keyLong;
  static {
    FileNameComparator.keyLong = 7706592904314232118L;
  }

}
