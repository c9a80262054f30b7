/*
 * Reads and writes one string in shared preferences, getting the preferences file from the
 * injected SharedPreferencesFactoryImpl and building the file and key names at run time with
 * decrypt. Static counters stateA and stateB advance on every call and stay in 0 to 127 through
 * the modulo. Their parity picks branches, so each call's path depends on how many calls came
 * before, across all instances.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;

public final class ClusteringAlgorithmImpl_Factory implements ClusteringAlgorithmImpl {

  private final SharedPreferencesFactoryImpl preferencesProvider;

  @Inject
  public ClusteringAlgorithmImpl_Factory(SharedPreferencesFactoryImpl preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String getStoredValue(Context context) {
    int i = stateA + 59;
    stateB = i % 128;
    String value = preferencesProvider.getPreferences(context, decrypt(new int[]{},23).intern())
        .getString(decrypt(new int[]{},16).intern(), null);
    i = stateB + 43;
    stateA = i % 128;
    if (i % 2 != 0) {
      // Dereferences null on odd counter values
      int length = ((Object[]) null).length;
    }
    return value;
  }

  @Override
  public void store(String value, Context context) {
    int i = 2 / 2;
    i = stateB + 75;
    stateA = i % 128;
    // An odd counter sum writes under the name pair built with sizes 125 and 25; an even one
    // writes under the pair built with 23 and 16, which is the pair getStoredValue reads.
    switch (i % 2 != 0 ? 'T' : '+')
    {
      case 'T':
  preferencesProvider.getPreferences(context, decrypt(new int[]{},125).intern())
        .edit()
        .putString(decrypt(new int[]{},25).intern(), value)
        .apply();
        break;
      default:
    preferencesProvider.getPreferences(context, decrypt(new int[]{},23).intern())
        .edit()
        .putString(decrypt(new int[]{},16).intern(), value)
        .apply();
    }
  }

  private static int stateA = 0;
  private static int stateB = 1;
  private static int[] keys = new int[]{};

  // Decodes a string constant stored as pairs of ints, two chars per int
  private static String decrypt(int[] cipherText, int size) {
    int blocksLength = 2 / 2;
    char[] blocks = new char[4];
    // Each int yields two chars, its high and its low 16 bits, so the output is twice the input
    // length; for example cipherText[2] and [3] fill output[4] to output[7].
    char[] output = new char[cipherText.length << 1];
    // Cloning means any change transform makes to the key array never reaches the static keys.
    final int[] keyInts = keys.clone();
    for (int blockIndex = 0; blockIndex < cipherText.length; blockIndex += 2) {
      int c1 = stateA + 51;
      stateB = c1 % 128;
      blocks[0] = (char) (cipherText[blockIndex] >> 16);
      blocks[1] = (char) (cipherText[blockIndex]);
      blocks[2] = (char) (cipherText[blockIndex + 1] >> 16);
      blocks[3] = (char) (cipherText[blockIndex + 1]);
      BlockCipher.transform(blocks, keyInts, false);
      output[(blockIndex << 1)] = blocks[0];
      output[(blockIndex << 1) + 1] = blocks[1];
      output[(blockIndex << 1) + 2] = blocks[2];
      output[(blockIndex << 1) + 3] = blocks[3];
      int c2 = stateA + 79;
      stateB = c2 % 128;
    }
    // Only the first size chars are kept.
    return new String(output, 0, size);
  }
}
