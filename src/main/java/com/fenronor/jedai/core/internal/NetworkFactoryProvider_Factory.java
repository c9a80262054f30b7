/*
 * Supplies the INetworkFactory to the dependency graph. create wraps a NetworkModule, and each get
 * call asks that module's provideNetworkFactory for the instance and passes it through Dagger's
 * Preconditions.checkNotNull, whose message comes from decodeString. decodeString runs its input
 * through TeaCipher.decipher in two-char blocks, using the four static key chars.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.network.INetworkFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkFactoryProvider_Factory implements Factory<INetworkFactory> {
  private final NetworkModule module;

  private NetworkFactoryProvider_Factory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public final INetworkFactory get() {
    return Preconditions.checkNotNull(module.provideNetworkFactory(), decodeString("").intern());
  }

  public static NetworkFactoryProvider_Factory create(NetworkModule module) {
    return new NetworkFactoryProvider_Factory(module);
  }

  // Cipher keys for the encoded string constants.
  private static char keyA = 0x2f98;
  private static char keyB = 0x8444;
  private static char keyC = 0xd31c;
  private static char keyD = 0xc59d;

  // Decodes two chars per step; the first decoded char holds the text length.
  private static String decodeString(String encodedString) {
    char[] value = encodedString.toCharArray();
    int n = value.length;
    char[] decodedValue = new char[n];
    char[] temp = new char[2];
    // Each step deciphers one two-char block in place and writes both chars back at the same
    // positions. Because value[i + 1] is read for every even i, the input length must be even.
    for (int i = 0; i < value.length; i += 2) {
      temp[0] = value[i];
      temp[1] = value[i + 1];
      TeaCipher.decipher(temp, keyA, keyB, keyC, keyD);
      decodedValue[i] = temp[0];
      decodedValue[i+1] = temp[1];
    }
    // The returned text starts at index 1 and spans the decoded count. For example, a decoded
    // first char of 5 returns the chars at indexes 1 through 5.
    n = (int) decodedValue[0];
    return new String(decodedValue, 1, n);
  }
}
