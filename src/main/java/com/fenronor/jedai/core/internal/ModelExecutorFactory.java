/*
 * Supplies a LifecycleListener. get fetches a PoiRefresher from its provider, hands it to
 * provideLifecycleListener and null-checks the result, using decrypt's output as the error
 * message. decrypt rebuilds a string two chars at a time, finding row and column positions through
 * IntMath with shiftKey and reading replacement chars from alphabet. The static counters are
 * shared by all instances and updated on each create and get.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelExecutorFactory implements Factory<LifecycleListener> {
  private final TransportationModule transportationModule;

  private final Provider<PoiRefresher> poiRefresherProvider;

  private ModelExecutorFactory(TransportationModule transportationModule, Provider<PoiRefresher> poiRefresherProvider) {
    this.transportationModule = transportationModule;
    this.poiRefresherProvider = poiRefresherProvider;
  }

  static {
    // decrypt looks up replacement chars here, so every index built by IntMath.combine has to fall
    // inside this array.
    alphabet = new char[]{};
    shiftKey = (char)5    ;
  }
  private static char[] alphabet;
  private static char shiftKey;

  // Branch counters: evenCounter always holds an even value, oddCounter an odd one.
  private static int evenCounter = 0;

  private static int oddCounter = 1;

  // Decodes an obfuscated string.
  private static String decrypt(int len, String str, byte offset) {
    // len is the output length, and chars needs at least len entries because both the pair loop
    // and the odd-tail step index it by position.
    char[] chars = (str == null ? null : str.toCharArray());
    int offset2 = (int)offset;
    char[] out = new char[len];

    // an odd length leaves the last char outside the pairs
    if (len % 2 != 0) {
      int check = oddCounter + 29;
      evenCounter = check % 128;
      if (check % 2 != 0) {
        len += 120;
        out[len] = (char)(chars[len] % offset2);
      } else {
        // The lone last char is shifted down by the offset, and len is reduced so the pair loop
        // stops before it.
        len--;
        out[len] = (char)(chars[len] - offset2);
      }
    }

    // Outputs of length 0 or 1 skip the pair loop, leaving only the tail char set above.
    if (len > 1) {
      oddCounter = (evenCounter + 37) % 128;
      for (int i = 0; i < len; i += 2) {
        evenCounter = (oddCounter + 85) % 128;
        int x = chars[i];
        int y = chars[i+1];
        // Equal pairs bypass the table and are only shifted down by the offset; for example, two
        // chars of value 101 with offset 92 both become 9.
        if (x==y) {
          out[i] = (char)(x - offset2);
          out[i+1] = (char)(y - offset2);
          continue;
        }
        int row1 = IntMath.rowIndex(x, shiftKey);
        int col1 = IntMath.colIndex(x, shiftKey);
        int row2 = IntMath.rowIndex(y, shiftKey);
        int col2 = IntMath.colIndex(y, shiftKey);
        // Same column: both rows move by IntMath.shift, and the column is kept.
        if (col1 == col2) {
          evenCounter = (oddCounter + 37) % 128;
          row1 = IntMath.shift(row1, shiftKey);
          row2= IntMath.shift(row2, shiftKey);
          x = IntMath.combine(row1, col1, shiftKey);
          y = IntMath.combine(row2, col2, shiftKey);
          out[i] = alphabet[x]; out[i+1] = alphabet[y];
        } else if (row1 == row2) {
          col1 = IntMath.shift(col1, shiftKey);
          col2= IntMath.shift(col2, shiftKey);
          x = IntMath.combine(row1, col1, shiftKey);
          y = IntMath.combine(row2, col2, shiftKey);
          out[i] = alphabet[x]; out[i+1] = alphabet[y];
        } else {
          // Otherwise each char keeps its own row and takes the other's column, so the two chars
          // swap corners of a rectangle in the table.
          x = IntMath.combine(row1, col2, shiftKey);
          y = IntMath.combine(row2, col1, shiftKey);
          out[i] = alphabet[x]; out[i+1] = alphabet[y];
        }
      }
    }
    return new String(out);
  }
  public static ModelExecutorFactory create(TransportationModule transportationModule, Provider<PoiRefresher> poiRefresherProvider) {
    ModelExecutorFactory tmpObj = new ModelExecutorFactory(transportationModule, poiRefresherProvider);
    int check = oddCounter + 27;
    evenCounter = check % 128;
    if (check % 2 != 0) {
      final Long[] longObjArray = null;
      final int intVar = longObjArray.length;
    }
    return tmpObj;
  }

  @Override
  public final LifecycleListener get() {
    evenCounter = (oddCounter + 119) % 128;
    // 56 is the output length and 92 the offset given to decrypt; decrypt runs on every get
    // because the message is evaluated before the null check.
    LifecycleListener tmpObj = Preconditions.checkNotNull(transportationModule.provideLifecycleListener(poiRefresherProvider.get()), decrypt(56 , "", (byte)92 ).intern());
    evenCounter = (oddCounter + 99) % 128;
    return tmpObj;
  }
}
