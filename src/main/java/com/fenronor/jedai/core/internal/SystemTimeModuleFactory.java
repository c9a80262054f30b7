/*
 * Supplies the SystemTime binding. Each get call takes a fresh TimeSource from the provider, hands
 * it to the module, and passes the result through checkNotNull.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemTimeModuleFactory implements Factory<SystemTime> {
  private final SystemTimeModule systemTimeModule;

  private final Provider<TimeSource> timeSourceProvider;

  private SystemTimeModuleFactory(SystemTimeModule systemTimeModule,
      Provider<TimeSource> timeSourceProvider) {
    this.systemTimeModule = systemTimeModule;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public SystemTime get() {
    // checkNotNull throws NullPointerException with the decoded message if the module returns
    // null. The message is decoded on every call, even when the result is not null.
    return Preconditions.checkNotNull(systemTimeModule.provideTime(timeSourceProvider.get()),
        decryptString("").intern()) ;
  }

  public static SystemTimeModuleFactory create(SystemTimeModule systemTimeModule,
      Provider<TimeSource> timeSourceProvider) {
    return new SystemTimeModuleFactory(systemTimeModule, timeSourceProvider);
  }

  private static long key = 3419607630146875764L;

  // Decodes an obfuscated string constant; the first four chars are the per-string seed.
  private static String decryptString(final String encoded) {
    char[] cipherText = encoded != null ? encoded.toCharArray() : null;
    char[] tmp = CharCipher.decode(key, cipherText);
    // From index 4 on, each char is XORed with seed char i mod 4 and with (i - 4) times key,
    // keeping the low 16 bits. For example, i = 6 uses seed char 2 and 2 * key.
    for (int i = 4; i < tmp.length; ++i) {
      tmp[i] = (char) (tmp[i] ^ tmp[i % 4] ^ ((i - 4) * key));
    }

    // Returns only the chars after the seed, four fewer than the decoded array.
    return new String(tmp, 4, tmp.length - 4);
  }
}
