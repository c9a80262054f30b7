/*
 * Supplies a Result by passing a Source from the injected provider through SpliteratorMapper.map
 * and rejecting a null outcome. The rejection text comes from decodeString, which unpacks pairs of
 * ints into four chars. It runs each group through BlockCipher.transform with a copy of keyTable
 * and keeps a prefix of the output. Calls update the static counters stateA and stateB, and each
 * is kept below 128.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultFactory implements Factory<Result> {
  private final SpliteratorMapper mapper;

  private final Provider<Source> sourceProvider;

  private ResultFactory(SpliteratorMapper mapper, Provider<Source> sourceProvider) {
    this.mapper = mapper;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Result get() {
    switch (2 % 2) {
    }
    int count = stateB + 115;
    stateA = count % 128;
    switch (count % 2) {
    }
    // checkNotNull returns the mapped Result unchanged. If map returned null, it throws a
    // NullPointerException with the decoded text.
    Result r = Preconditions.checkNotNull(mapper.map(sourceProvider.get()), decodeString(new int[0], 56).intern());
    int next = stateA + 107;
    stateB = next % 128;
    switch (next % 2 == 0 ? 28 : 47) {
      case 47:
        return r;
      default:
        try {
          int trap = 55 / 0;
          return r;
        } catch (Throwable th) {
          throw th;
        }
    }
  }

  public static ResultFactory create(SpliteratorMapper mapper, Provider<Source> sourceProvider) {
    switch (2 % 2) {
    }
    ResultFactory factory = new ResultFactory(mapper, sourceProvider);
    int count = stateA + 25;
    stateB = count % 128;
    switch (count % 2 == 0 ? 1 : 0) {
      case 1:
        try {
          int trap = 37 / 0;
          return factory;
        } catch (Throwable th) {
          throw th;
        }
      default:
        return factory;
    }
  }

  // Decodes an encoded string: each int pair holds four chars that are run through the block cipher.
  private static String decodeString(int[] values, int rot) {
    switch (2 % 2) {
    }
    char[] encData = new char[4];
    // Each int yields two chars, so the output has twice as many chars as values has ints. Every
    // step reads values[index + 1], so values needs an even length.
    char[] decData = new char[(values.length << 1)];
    // The cipher gets a fresh copy of keyTable on each call, not the shared array itself.
    int[] key = keyTable.clone();
    int index = 0;
    int count = stateB + 25;
    stateA = count % 128;
    switch (count % 2 != 0 ? 35 : 36) {
      case 35:
        {
          int shift = 3 >> 4;
          break;
        }
      default:
        {
          break;
        }
    }
    for (; index < values.length; index += 2) {
      int step = stateB + 89;
      stateA = step % 128;
      switch (step % 2) {
      }
      // The high 16 bits of an int become the first char and the low 16 bits the second. For
      // example, 0x00410042 gives 0x0041 and then 0x0042.
      encData[0] = (char) (values[index] >> 16);
      encData[1] = (char) values[index];
      encData[2] = (char) (values[index + 1] >> 16);
      encData[3] = (char) values[index + 1];
      BlockCipher.transform(encData, key, false);
      decData[index << 1] = encData[0];
      decData[(index << 1) + 1] = encData[1];
      decData[(index << 1) + 2] = encData[2];
      decData[(index << 1) + 3] = encData[3];
    }
    // rot counts the chars kept from the start of decData, so it must not exceed that array's
    // length.
    String rs = new String(decData, 0, rot);
    int last = stateB + 91;
    stateA = last % 128;
    switch (last % 2 != 0 ? 1 : 0) {
      case 0:
        return rs;
      default:
        try {
          int trap = ((Object[]) null).length;
          return rs;
        } catch (Throwable th) {
          throw th;
        }
    }
  }

  private static int[] keyTable = new int[0];
  // Counters that drive the opaque branch conditions.
  private static int stateA = 0;
  private static int stateB = 1;
}
