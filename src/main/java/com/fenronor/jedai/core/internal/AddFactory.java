/*
 * Supplies a ProvidedService for dependency injection by fetching a ServiceSource from its
 * provider and passing it to InternalModule.provide. A null result is rejected by
 * Preconditions.checkNotNull, with a message string built by decode. The static counters stateA
 * and stateB are shared by create, get and decode. Each call rewrites them, and their parity picks
 * a branch. Both branches in get make the same provide call. decode builds a string from a slice
 * of the static char table through bit-driven differencing, rotation, reversal and a subtractive
 * shift.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddFactory implements Factory<ProvidedService> {
  private final InternalModule module;
  private final Provider<ServiceSource> provider;

  /**
   * Private, so instances come only from create, which stores the module and provider unchanged.
   */
  private AddFactory(InternalModule module, Provider<ServiceSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Filled by initStrings from the static initializer; decode copies slices of it by offset and
   * length, so every decode call depends on that initializer having run.
   */
  private static char[] table;

  private static int stateA = 0;
  private static int stateB = 1;

  static {
    initStrings();
  }

  static void initStrings() {
    table = new char[]{};
  }

  public static AddFactory create(InternalModule module, Provider<ServiceSource> provider) {
    AddFactory addFactory = new AddFactory(module, provider);
    // With stateB at its starting value of 1, state is 42, so stateA becomes 42 and the even
    // parity selects 'Z', taking the immediate return.
    int state = stateB + 41;
    stateA = state % 128;
    if ((state % 2 != 0 ? ')' : 'Z') == 'Z') {
      return addFactory;
    }
    try {
      Object[] nothing = (Object[]) null;
      int length = nothing.length;
      return addFactory;
    } catch (Throwable th) {
      throw th;
    }
  }

  @Override
  public final ProvidedService get() {
    ProvidedService result;
    // Starting from stateB of 1, state is 74 and even, so the 'F' case runs.
    int state = stateB + 73;
    stateA = state % 128;
    switch (state % 2 != 0 ? 'B' : 'F') {
      case 'F':
        // provider.get() is called on every get, so the module receives whatever ServiceSource the
        // provider yields at that moment; checkNotNull throws NullPointerException carrying the
        // interned message if provide returns null.
        result = Preconditions.checkNotNull(this.module.provide(this.provider.get()), decode("", new int[]{}, true).intern());
        break;
      default:
        result = Preconditions.checkNotNull(this.module.provide(this.provider.get()), decode("", new int[]{}, true).intern());
        break;
    }
    // Starting from stateB of 1, nextState is 48 and even, selecting 'D', so the default case
    // returns the result.
    int nextState = stateB + 47;
    stateA = nextState % 128;
    switch (nextState % 2 != 0 ? '7' : 'D') {
      case '7':
        try {
          int quotient = 46 / 0;
          return result;
        } catch (Throwable th) {
          throw th;
        }
      default:
        return result;
    }
  }

  /**
   * params holds offset, length, shift and rotation in that order; the ISO-8859-1 bytes of source
   * act as one flag per output character.
   */
  private static String decode(String source, int[] params, boolean reverse) {
    try {
      byte[] bits = null;
      if (source != null) {
        int state = stateA + 75;
        stateB = state % 128;
        bits = source.getBytes("ISO-8859-1");
        if (state % 2 == 0) {
          Object[] nothing = (Object[]) null;
          int unused = nothing.length;
        }
      }
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] chars = new char[length];
      System.arraycopy(table, offset, chars, 0, length);
      if (bits != null) {
        char[] decoded = new char[length];
        char previous = 0;
        for (int index = 0; index < length; index++) {
          if (bits[index] == 1) {
            // Each output is twice the table char, plus one when its flag byte is 1, minus the
            // previous output; for table chars 3 and 5 with flags 1 and 0 the outputs are 7 and 3.
            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
            int state = stateA + 15;
            stateB = state % 128;
          } else {
            decoded[index] = (char) ((chars[index] << 1) - previous);
          }
          previous = decoded[index];
        }
        chars = decoded;
      }
      // Rotates left by rotation places, so for length 5 and rotation 2, "abcde" becomes "cdeab".
      if (rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(chars, 0, copy, 0, length);
        System.arraycopy(copy, 0, chars, length - rotation, rotation);
        System.arraycopy(copy, rotation, chars, 0, length - rotation);
      }
      if (reverse) {
        int state = stateB + 41;
        stateA = state % 128;
        char[] reversed = new char[length];
        for (int index = 0; index < length; index++) {
          reversed[index] = chars[length - index - 1];
        }
        chars = reversed;
      }
      // A positive shift is subtracted from every character after rotation and reversal.
      if ((shift > 0 ? '@' : 'K') != 'K') {
        for (int index = 0; index < length; index++) {
          chars[index] = (char) (chars[index] - params[2]);
        }
      }
      return new String(chars);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, be rethrown without a throws
   * clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable t)
      throws T {
    throw (T) t;
  }
}
