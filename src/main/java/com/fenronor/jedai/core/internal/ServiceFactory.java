/*
 * A Dagger factory for RequestStore, where get() asks the NetworkModule to build a store from the
 * database helper the provider supplies and fails if that result is null. The null-check message
 * comes from decryptString, which maps each element of its input through the static TABLE and KEY
 * set in the static block. Any exception raised inside that mapping, checked or not, passes back
 * out through sneakyThrow.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<RequestStore> {
  private final NetworkModule networkModule;

  private final Provider<JedAIDatabaseHelper> databaseProvider;

  private ServiceFactory(NetworkModule networkModule, Provider<JedAIDatabaseHelper> databaseProvider) {
    this.networkModule = networkModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RequestStore get() {
    // The message argument is evaluated before checkNotNull runs, so decryptString executes on
    // every call even when the store is non-null.
    return Preconditions.checkNotNull(
        networkModule.provideRequestStore(databaseProvider.get()), decryptString(null, null, 127, "").intern());
  }

  public static ServiceFactory create(
      NetworkModule networkModule, Provider<JedAIDatabaseHelper> databaseProvider) {
    return new ServiceFactory(networkModule, databaseProvider);
  }

    private static char[] TABLE;
    private static int KEY;
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    static {
        KEY = 0x79;
        decodeFromChars = true;
        decodeFromBytes = true;
        TABLE = new char[]{};
    }

    // Decodes an obfuscated string from the lookup table, reading the input in reverse order.
    private static String decryptString(int[] codes, String chars, int offset, String bytes) {
        try {
            // ISO-8859-1 maps each char to a single byte, and a charset name lookup can throw a
            // checked exception, which the catch below rethrows unchanged.
            byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            char[] table = TABLE;
            int key = KEY;
            // With both flags set in the static block, this branch returns first and the chars and
            // codes branches below are never reached. Each output char is the table entry at the
            // input byte plus offset, minus key, reading the input from its last element to its
            // first. For a three-byte input, result[0] comes from byteInput[2], and with offset
            // 127 a byte of 65 indexes table[192].
            if (decodeFromBytes) {
                int length = byteInput.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[byteInput[length - 1 - i] + offset] - key);
                }
                return new String(result);
            }
            if (decodeFromChars) {
                int length = charInput.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[charInput[length - 1 - i] - offset] - key);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
            }
            return new String(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is rethrown as is. The
     * RuntimeException return type exists only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
