/*
 * Supplies a StringStats for dependency injection by passing the current MicrosegmentGroups from
 * its provider to IntegerStats.provideStringStats. If that result is null,
 * Preconditions.checkNotNull throws a NullPointerException. Its message comes from decodeString,
 * which runs the stored text through StringCipher two characters at a time with four fixed keys.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportUrlFactory implements Factory<StringStats> {
  private final IntegerStats stats;

  private final Provider<MicrosegmentGroups> groupsProvider;

  private ReportUrlFactory(
      IntegerStats stats,
      Provider<MicrosegmentGroups> groupsProvider) {
    this.stats = stats;
    this.groupsProvider = groupsProvider;
  }

  public static ReportUrlFactory create(IntegerStats stats,
      Provider<MicrosegmentGroups> groupsProvider) {
    return new ReportUrlFactory(stats, groupsProvider);
  }

  @Override
  public final StringStats get() {
      // groupsProvider.get() is called on every get(), so each StringStats is built from whatever
      // the provider returns at that moment.
      return Preconditions.checkNotNull(this.stats.provideStringStats(this.groupsProvider.get()), decodeString("").intern());
  }
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    static {
        keyA = '\ud786';
        keyB = '\uf4d6';
        keyC = '\u9d93';
        keyD = '\uca33';
    }


    // Decodes an obfuscated string constant; the first decoded character holds the length.
    private static String decodeString(String str) {
        char[] data = str != null ? str.toCharArray() : null;
        char[] out = new char[data.length];

        // The input length must be even, since each pass also reads data[i + 1].
        for (int i = 0; i < data.length; i+=2) {
            char[] segment = new char[]{data[i], data[i+1]};
            StringCipher.transform(segment, keyA, keyB, keyC, keyD);
            out[i] = segment[0];
            out[i + 1] = segment[1];
        }

        // The result is the characters after the first one, up to that length; for example, a
        // decoded first char of 5 yields out[1] through out[5].
        int fixPos = out[0];
        return new String(out, 1, fixPos);
    }
}
