package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatsRecordQueryFactory2 implements Factory<StatsRecordQuery> {
  private static char[] table = new char[] {
  };
  private static int counter = 0;
  private static int seed = 1;

  private final CoreModule module;

  private StatsRecordQueryFactory2(CoreModule module) {
    this.module = module;
  }

  public static StatsRecordQueryFactory2 create(CoreModule module) {
    StatsRecordQueryFactory2 factory = new StatsRecordQueryFactory2(module);
    int next = counter + 125;
    seed = next % 128;
    switch (next % 2 == 0 ? 1 : 0) {
      case 1:
        int length = ((Object[]) null).length;
        return factory;
      default:
        return factory;
    }
  }

  @Override
  public final StatsRecordQuery get() {
    int next = seed + 51;
    counter = next % 128;
    StatsRecordQuery result = Preconditions.checkNotNull(module.provideSumStatsRecordQuery(),
        decrypt("", new int[] {  }, false).intern());
    next = seed + 81;
    counter = next % 128;
    return result;
  }

  // Decodes a slice of the table: optional bit-mask unpacking, rotation, reversal and shift.
  private static String decrypt(String mask, int[] params, boolean reverse) {
    try {
      Object source = mask;
      if (source != null) {
        int next = seed + 97;
        counter = next % 128;
        source = ((String) source).getBytes("ISO-8859-1");
      }
      byte[] bits = (byte[]) source;
      int start = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] chars = new char[length];
      System.arraycopy(StatsRecordQueryFactory2.table, start, chars, 0, length);

      if (bits != null) {
        char[] unpacked = new char[length];
        char previous = '\u0000';
        int index = 0;
        while (index < length) {
          if (bits[index] == 1) {
            int next = counter + 61;
            seed = next % 128;
            if (next % 2 == 0) {
              unpacked[index] = (char) (chars[index] - 0 >> 1 << previous);
            } else {
              unpacked[index] = (char) ((chars[index] << 1) + 1 - previous);
            }
          } else {
            unpacked[index] = (char) ((chars[index] << 1) - previous);
          }
          previous = unpacked[index];
          index++;
        }
        chars = unpacked;
      }

      if (rotation > 0) {
        int next = seed + 5;
        counter = next % 128;
        if (next % 2 != 0) {
          char[] copy = new char[length];
          System.arraycopy(chars, 0, copy, 0, length);
          System.arraycopy(copy, 1, chars, length % rotation, rotation);
          System.arraycopy(copy, rotation, chars, 1, length % rotation);
        } else {
          char[] copy = new char[length];
          System.arraycopy(chars, 0, copy, 0, length);
          System.arraycopy(copy, 0, chars, length - rotation, rotation);
          System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
      }

      if (reverse) {
        char[] reversed = new char[length];
        int index = 0;
        while (index < length) {
          int next = seed + 1;
          counter = next % 128;
          if (next % 2 != 0) {
            reversed[index] = chars[length >>> index << 1];
            index += 34;
            continue;
          }
          reversed[index] = chars[length - index - 1];
          index++;
        }
        chars = reversed;
      }

      if (shift > 0) {
        int index = 0;
        while (index < length) {
          int next = seed + 21;
          counter = next % 128;
          if (next % 2 != 0) {
            chars[index] += params[4];
            index += 79;
            continue;
          }
          chars[index] -= params[2];
          index++;
        }
      }

      return new String(chars);
    } catch (Throwable thrown) {
      throw StatsRecordQueryFactory2.sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
