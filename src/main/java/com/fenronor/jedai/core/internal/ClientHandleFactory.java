/*
 * Supplies a LocationSource through Dagger's Factory interface. get() takes a LocationFetcherImpl
 * from its provider and passes it to the module's provideLocationSource. A null result is rejected
 * with a message that decode produces from the static key chars.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientHandleFactory implements Factory<LocationSource> {
  private final Provider<LocationFetcherImpl> locationFetcherProvider;

  private final LocationModule module;

  // Key used to decode obfuscated strings.
  private static char keyA, keyB, keyC, keyD;

  static {
    keyC = '\u8ba0';
    keyD = '\u9586';
    keyA = '\u5813';
    keyB = '\ud020';
  }

  private ClientHandleFactory(LocationModule module,
      Provider<LocationFetcherImpl> provider) {
    this.module = module;
    locationFetcherProvider = provider;
  }

  @Override
  public final LocationSource get() {
    return Preconditions.checkNotNull(
        module.provideLocationSource(locationFetcherProvider.get()),
        decode("").intern());
  }

  /**
   * The constructor is private, so this static method is the only way to build the factory.
   */
  public static ClientHandleFactory create(LocationModule module,
      Provider<LocationFetcherImpl> locationFetcherProvider) {
    return new ClientHandleFactory(module, locationFetcherProvider);
  }

  /**
   * Decrypts the input two chars at a time with TeaCipher and the four static key chars. The first
   * decrypted char gives how many of the following chars form the result.
   */
  private static String decode(String s) {
    char[] encoded = s.toCharArray();
    char[] decoded = new char[encoded.length];
    char[] c = new char[2];
    int index = 0;
    // Each pass reads index and index + 1, so the input length must be even or the second read
    // goes past the end of the array.
    while (index < encoded.length) {
      c[0] = encoded[index];
      c[1] = encoded[index + 1];
      TeaCipher.decryptBlock(c, keyA, keyB, keyC, keyD);
      decoded[index] = c[0];
      decoded[index + 1] = c[1];
      index += 2;
    }
    // The first decoded char holds the length of the string that follows.
    return new String(decoded, 1, decoded[0]);
  }
}
