package com.fenronor.jedai.core.internal;

public final class KeyExpander {
  // Places the characters whose mask bit is set in the first four slots, the others after them.
  public static char[] permute(long sk, char[] bits) {
    char[] result = new char[bits.length];
    int bitIdx = 0;
    int byteIdx = 4;
    for (int i = 0; i < bits.length; i++) {
      if ((sk >>> i & 1L) == 1L && bitIdx < 4 || byteIdx >= result.length) {
        result[bitIdx] = bits[i];
        bitIdx++;
      } else {
        result[byteIdx] = bits[i];
        byteIdx++;
      }
    }
    return result;
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static char[] expand(long key, char[] chars) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static char[] decode(long key, char[] chars) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static char[] execute(long key, char[] chars) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static char[] expandKey(long key, char[] chars) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }
}
