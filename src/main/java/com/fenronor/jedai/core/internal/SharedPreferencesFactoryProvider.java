/*
 * Dagger factory that obtains the ISharedPreferencesFactory from a StorageModule and requires it
 * to be non-null. get() calls provideSharedPreferencesFactory on the stored module each time and
 * passes the result through Preconditions.checkNotNull, whose message is built by decode. decode
 * moves each char by offset minus charShift, then optionally rotates and reverses the result.
 * decode, create and get all rewrite the shared counters.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

public final class SharedPreferencesFactoryProvider implements Factory<ISharedPreferencesFactory> {
  /**
   * Module supplied to create. get() delegates to it on every call, so any caching belongs to the
   * module.
   */
  private final StorageModule storageModule;
  private static int charShift;
  private static int counter = 0;
  private static int counterSeed = 1;

  static {
    // decode adds offset and then subtracts charShift, so the net change per char is offset minus
    // charShift.
    charShift = 169;
  }

  private SharedPreferencesFactoryProvider(StorageModule storageModule) {
    this.storageModule = storageModule;
  }

  public static SharedPreferencesFactoryProvider create(StorageModule storageModule) {
    SharedPreferencesFactoryProvider provider = new SharedPreferencesFactoryProvider(storageModule);
    int next = counterSeed + 103;
    counter = next % 128;
    switch (next % 2 != 0 ? 0 : 1) {
      case 0:
        ((SharedPreferencesFactoryProvider) null).superHashCode();
        return provider;
      default:
        return provider;
    }
  }

  @Override
  public ISharedPreferencesFactory get() {
    int next = counter + 91;
    counterSeed = next % 128;
    if (next % 2 == 0) {
    }
    // If the module returns null, checkNotNull throws NullPointerException with the decoded
    // message. The message is built before the check, on every call.
    ISharedPreferencesFactory factory = Preconditions.checkNotNull(
        storageModule.provideSharedPreferencesFactory(),
        decode(56,
    263,
    22,
    "",
    true)
            .intern());
    int after = counter + 45;
    counterSeed = after % 128;
    switch (after % 2 == 0 ? 84 : 21) {
      case 84: {
        int crash = 71 / 0;
        return factory;
      }
      default:
        return factory;
    }
  }

  /**
   * Produces length chars from the first length input chars. An input shorter than length throws
   * ArrayIndexOutOfBoundsException.
   */
  private static String decode(int length, int offset, int rotation, String encoded, boolean reverse) {
    Object source = encoded;
    int next = counterSeed + 51;
    counter = next % 128;
    if (next % 2 != 0) {
    }
    if (source != null) {
      source = ((String) source).toCharArray();
    }
    char[] chars = (char[]) source;
    char[] result = new char[length];
    int index = 0;
    while (index < length) {
      next = counterSeed + 77;
      counter = next % 128;
      if (next % 2 != 0) {
      }
      // The sum is narrowed to char, so it wraps modulo 65536.
      result[index] = (char) (offset + chars[index]);
      result[index] -= charShift;
      index++;
      next = counter + 123;
      counterSeed = next % 128;
      if (next % 2 == 0) {
        int ignoredOdd = 5 % 2;
        continue;
      }
    }
    // Rotates left by rotation; a rotation larger than length makes arraycopy throw. For length 4
    // and rotation 1, "wxyz" becomes "xyzw".
    if (rotation > 0) {
      next = counterSeed + 99;
      counter = next % 128;
      if (next % 2 != 0) {
      }
      char[] copy = new char[length];
      System.arraycopy(result, 0, copy, 0, length);
      System.arraycopy(copy, 0, result, length - rotation, rotation);
      System.arraycopy(copy, rotation, result, 0, length - rotation);
    }
    if (reverse) {
      next = counterSeed + 35;
      counter = next % 128;
      if (next % 2 != 0) {
      }
      char[] reversed = new char[length];
      int position = 0;
      while (position < length) {
        reversed[position] = result[length - position - 1];
        position++;
        next = counterSeed + 87;
        counter = next % 128;
        if (next % 2 != 0) {
        }
      }
      result = reversed;
    }
    return new String(result);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
