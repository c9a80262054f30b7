/*
 * Dagger factory that returns the WatchdogScheduler built by WatchdogModule.provideScheduler from
 * the WatchdogSchedulerImpl provider, and rejects a null result through
 * Preconditions.checkNotNull. The check's message comes from decrypt, which builds a string one
 * char at a time: a start char, then a running sum of table entries. The parity of the shared
 * static counters decides which argument set decrypt gets; either way the module is asked exactly
 * once per get().
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemTimeFactory2 implements Factory<WatchdogScheduler> {
  private final WatchdogModule watchdogModule;

  private final Provider<WatchdogSchedulerImpl> schedulerProvider;

  private SystemTimeFactory2(
      WatchdogModule watchdogModule, Provider<WatchdogSchedulerImpl> schedulerProvider) {
    this.watchdogModule = watchdogModule;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Both switch arms call provideScheduler once with a fresh provider value and differ only in the
   * arguments passed to decrypt.
   */
  @Override
  public WatchdogScheduler get() {
    int next = counterA + 5;
    counterB = next % 128;
    WatchdogScheduler scheduler;
    switch (next % 2 == 0 ? 1 : 0) {
      case 1: {
        scheduler = Preconditions.checkNotNull(
            watchdogModule.provideScheduler(schedulerProvider.get()),
            decrypt((short) 1, 75, (byte) 44, -2041718313, -1888328502).intern());
        break;
      }
      default: {
        scheduler = Preconditions.checkNotNull(
            watchdogModule.provideScheduler(schedulerProvider.get()),
            decrypt((short) 0, -96, (byte) -109, -2041718313, -1888328502).intern());
        break;
      }
    }
    int next2 = counterA + 7;
    counterB = next2 % 128;
    if (next2 % 2 == 0) {}
    return scheduler;
  }

  public static SystemTimeFactory2 create(
      WatchdogModule watchdogModule, Provider<WatchdogSchedulerImpl> schedulerProvider) {
    SystemTimeFactory2 factory = new SystemTimeFactory2(watchdogModule, schedulerProvider);
    int next = counterA + 45;
    counterB = next % 128;
    if (next % 2 == 0) {}
    return factory;
  }
  /**
   * Shared by every instance and call; each method derives one from the other and branches on its
   * parity.
   */
  private static int counterA = 0;
private static int counterB = 1;
private static byte[] byteTable;
private static short[] shortTable;
private static int keyOffset;
private static int seedA;
private static int shiftAmount;

static {
  // Read by decrypt: shiftAmount adjusts the length, keyOffset shifts the table index and seedA
  // offsets the first char.
  shiftAmount = 95;
  byteTable = new byte[]{};
  seedA = 1888328569;
  keyOffset = 2041718313;
}

/**
 * delta, the number of chars emitted, is base + shiftAmount unless that sum is -1, in which case
 * it is read from a table. With base 75, delta is 75 + 95 = 170, no table is consulted, and 170
 * chars are built. With base -96, the sum is -1 and the table path runs; in both calls from get(),
 * the table index keyA + keyOffset is 0.
 */
private static String decrypt(short start, int base, byte step, int keyA, int keyB) {
  short startValue = start;
  int baseValue = base;
  byte stepValue = step;
  int keyAValue = keyA;
  int keyBValue = keyB;
  StringBuilder builder = new StringBuilder();
  int delta;
  int flagValue;
  switch ((delta = baseValue + shiftAmount) == -1 ? 0 : 1) {
    case 0: {
      int next = counterA + 29;
      counterB = next % 128;
      flagValue = next % 2 == 0 ? 0 : 1;
      break;
    }
    default: {
      flagValue = 0;
      break;
    }
  }
  int flag = flagValue;
  switch (flagValue != 0 ? 69 : 79) {
    case 79: {
      break;
    }
    default: {
      int next = counterA + 79;
      counterB = next % 128;
      l3: {
        switch (next % 2 == 0 ? 15 : 51) {
          case 51: {
            if (byteTable != null) {
              break;
            }
            break l3;
          }
          default: {
            byte[] table = byteTable;
            try {
              int unused11 = 10 / 0;
              if (table != null) {
                break;
              }
              break l3;
            } catch (Throwable e) {
              throw e;
            }
          }
        }
        delta = (byte) (byteTable[keyAValue + keyOffset] + shiftAmount);
        break;
      }
      delta = (short) (shortTable[keyAValue + keyOffset] + shiftAmount);
      break;
    }
  }
  // A delta of zero or less skips the loop, and the method returns an empty string.
  if (delta > 0) {
    int next = counterB + 33;
    counterA = next % 128;
    int pos;
    int adj;
    l5: {
      l6: {
        switch (next % 2 != 0 ? 1 : 0) {
          case 1: {
            // The start position is computed differently depending on counter parity; adj then
            // adds 1 when flag is set, meaning the length came from a table, and 0 otherwise.
            pos = (keyAValue >> delta) * 3 / keyOffset;
            if (flag != 0) {
              break l6;
            }
            break;
          }
          default: {
            pos = keyAValue + delta - 2 + keyOffset;
            switch (flag != 0 ? 85 : 97) {
              case 97: {
                break;
              }
              default: {
                break l6;
              }
            }
            break;
          }
        }
        adj = 0;
        break l5;
      }
      adj = 1;
    }
    int idx = pos + adj;
    byte stepCopy = stepValue;
    // The first char is keyB + seedA narrowed to 16 bits; every later char is derived from it.
    char ch = (char) (keyBValue + seedA);
    builder.append(ch);
    int k = 1;
    // Each further char adds (table[idx] + start) XOR step to the previous one, with idx moving
    // downward from pos + adj; the compound assignment wraps the sum modulo 65536.
    while (k < delta) {
      // shortTable is consulted only when byteTable is null; with byteTable set, every char comes
      // from the byte path.
      switch (byteTable != null ? 1 : 0) {
        case 0: {
          ch += (short) (shortTable[idx--] + startValue) ^ stepCopy;
          break;
        }
        default: {
          ch += (byte) (byteTable[idx--] + startValue) ^ stepCopy;
          int next15 = counterB + 15;
          counterA = next15 % 128;
          if (next15 % 2 != 0) {
            int unused16 = 2 * 5;
            break;
          }
          break;
        }
      }
      builder.append(ch);
      k++;
    }
  }
  return builder.toString();
}

}
