package com.fenronor.jedai.core.internal;

public final class BlockCipher {
  public static int[] process(char[] block, int[] subkeys, boolean fullRun) {
    int l0 = (block[0] << 16) + block[1];
    int r0 = (block[2] << 16) + block[3];
    if (!fullRun) {
      reverseKeys(subkeys);
    }
    for (int i = 0; i < 16; i++) {
      l0 ^= subkeys[i];
      r0 ^= roundFunction(l0);
      int temp = l0;
      l0 = r0;
      r0 = temp;
    }
    int l2 = l0 ^ subkeys[16];
    int r2 = r0 ^ subkeys[17];
    int[] result = {r2, l2};
    block[0] = (char) (r2 >>> 16);
    block[1] = (char) r2;
    block[2] = (char) (l2 >>> 16);
    block[3] = (char) l2;
    if (!fullRun) {
      reverseKeys(subkeys);
    }
    return result;
  }

  public static void reverseKeys(int[] subkeys) {
    for (int i = 0; i < subkeys.length / 2; i++) {
      int temp = subkeys[i];
      subkeys[i] = subkeys[(subkeys.length - i) - 1];
      subkeys[(subkeys.length - i) - 1] = temp;
    }
  }

  public static int roundFunction(int input) {
    CipherTables tables = CipherTables.tables;
    return (tables.sBoxes[0][input >>> 24] + tables.sBoxes[1][(input >>> 16) & 255]
        ^ tables.sBoxes[2][(input >>> 8) & 255]) + tables.sBoxes[3][input & 255];
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void transform(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void apply(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void decrypt(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void processBlock(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void transformBlock(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static void decryptBlock(char[] block, int[] key, boolean encrypt) {
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }
}
