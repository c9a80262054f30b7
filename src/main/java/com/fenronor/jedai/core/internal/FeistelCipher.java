/*
 * Runs p Feistel rounds over two 32-bit halves. Each round XORs a subkey into the left half,
 * passes it through four S-box tables into the right half, and swaps the halves. The last two keys
 * are then XORed into the output.
 */
package com.fenronor.jedai.core.internal;

public final class FeistelCipher {
  public static void process(int block0, int block1, boolean encrypt, int p, int[] keys, int[][] sBoxes, int[] outBlock) {
    int a = block0;
    int b = block1;
    // Decryption uses the same schedule backwards by reversing the caller's key array in place;
    // the matching reverse after the loop puts it back.
    if (!encrypt) {
      reverse(keys);
    }
    for (int x = 0; x < p; x++) {
      a ^= keys[x];
      b ^= feistelF(a, sBoxes);
      int temp = a;
      a = b;
      b = temp;
    }
    int c = a ^ keys[keys.length - 2];
    int d = b ^ keys[keys.length - 1];
    if (!encrypt) {
      reverse(keys);
    }
    // The halves are written swapped, which undoes the last round's swap, so outBlock needs at
    // least two slots.
    outBlock[0] = d;
    outBlock[1] = c;
  }

  private static void reverse(int[] keys) {
    for (int i = 0; i < keys.length / 2; i++) {
      int temp = keys[i];
      keys[i] = keys[(keys.length - i) - 1];
      keys[(keys.length - i) - 1] = temp;
    }
  }

  private static int feistelF(int xor, int[][] sBoxes) {
    // Each input byte, high byte first, indexes one table. Because + binds tighter than ^, this
    // computes ((s0+s1)^s2)+s3; for example, 0x01020304 reads entry 1, 2, 3 and 4 of the four
    // tables.
    return (sBoxes[0][xor >>> 24] + sBoxes[1][(xor >>> 16) & 255] ^ sBoxes[2][(xor >>> 8) & 255]) + sBoxes[3][xor & 255];
  }
}
