/*
 * Supplies FileRecord objects for Dagger: create wraps a FileModule and a FileInput provider, and
 * each get call asks the provider for one input and passes it to provideFileRecord. A null record
 * is rejected with a decoded message. The static counters flowIndex and flowSeed are shared by all
 * instances and are rewritten by get, create and decryptString, so their values depend on the
 * order of calls.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating instances of {@link FileRecord}.
 */
public final class FileFactory implements Factory<FileRecord> {

    /**
     * Each update takes a sum modulo 128, so both counters stay in 0..127; starting from flowSeed
     * 1, get sets flowIndex to (1 + 7) % 128 = 8.
     */
    private static int flowIndex = 0;
    private static int flowSeed = 1;

    /**
     * Characters and key that decryptString reads, assigned once in the static block.
     */
    private static char[] charTable;
    private static long charKey;

    static {
        charTable = new char[]{};
        charKey = -8258681690252197333L;
    }

    private final FileModule module;

  /**
   * The provider is called once per get, so each record comes from whatever input the provider
   * hands out at that moment.
   */
  private final Provider<FileInput> inputProvider;

  /**
   * Private, so instances come only from create.
   */
  private FileFactory(FileModule module, Provider<FileInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public final FileRecord get() {
      int i1 = flowSeed + 7;
      flowIndex = i1 % 128;
      FileInput input = inputProvider.get();

      // checkNotNull returns the module's result as is when it is non-null and otherwise throws
      // NullPointerException with the decoded 56-character message; intern yields the pooled copy
      // of that message.
      FileRecord record = Preconditions.checkNotNull(module.provideFileRecord(input),
              decryptString('\u2cc9', 0, 56).intern());

      // This step reads the flowIndex just written above: after the first get, flowSeed becomes (8
      // + 27) % 128 = 35.
      int i2 = flowIndex + 27;
      flowSeed = i2 % 128;
      if (i2 % 2 == 0) {
          ((FileFactory) null).baseHashCode();
      }
      return record;
  }

  public static FileFactory create(FileModule module, Provider<FileInput> inputProvider) {
      FileFactory factory = new FileFactory(module, inputProvider);
      int i1 = flowSeed + 13;
      flowIndex = i1 % 128;
      if (i1 % 2 != 0) {
          int length = ((Object[]) null).length;
      }
      return factory;
  }

    // Decodes an obfuscated string from the character table with the given key.
    private static String decryptString(char key, int offset, int length) {
        char[] result = new char[length];
        int i5 = 0;
        // Inside the loop only flowSeed is written, while the branch tests a value derived from
        // flowIndex, so every character of one call takes the same branch; the XOR branch advances
        // one position, and the other advances by 69.
        while (i5 < length) {
            int i6 = flowIndex + 39;
            flowSeed = i6 % 128;
            if (i6 % 2 != 0) {
                result[i5] = (char) (int) (charTable[offset + i5] ^ i5 * charKey ^ key);
                i5++;
            } else {
                result[i5] = (char) (int) (charTable[offset + i5] + (i5 | charKey) ^ key);
                i5 += 69;
            }
        }
        String s = new String(result);
        int i6 = flowIndex + 19;
        flowSeed = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 14 / 0;
        }
        return s;
    }

    /**
     * Returns Object's identity hash through super.hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
