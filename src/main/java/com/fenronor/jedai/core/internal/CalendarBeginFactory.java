/*
 * Dagger factory that supplies a ProvidedService by passing the provider's current
 * ServiceDependency to the module's provideService and rejecting a null result. The rejection
 * message comes from decodeString, which runs StringCipher over its input two characters at a time
 * and then uses the first decoded character as the text length.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarBeginFactory implements Factory<ProvidedService> {
  /**
   * Module whose provideService builds each returned instance.
   */
  private final ServiceModule delegate;

  /**
   * Queried again on every get() call, so each service is built from a freshly provided
   * dependency.
   */
  private final Provider<ServiceDependency> provider;

  // key chars used to decode the error message
  private static char keyA = '\u8947';
  /**
   * Together with keyA, passed in order A, B, C, D to every StringCipher.decrypt call.
   */
  private static char keyB = '\ufdf1';
  private static char keyC = '\u9ac0';
  private static char keyD = '\ub8cd';

  private CalendarBeginFactory(ServiceModule delegate, Provider<ServiceDependency> provider) {
    this.delegate = delegate;
    this.provider = provider;
  }

  public static CalendarBeginFactory create(ServiceModule delegate, Provider<ServiceDependency> provider) {
    return new CalendarBeginFactory(delegate, provider);
  }

  @Override
  public final ProvidedService get() {
    // Preconditions.checkNotNull throws with the decoded message when provideService returns null;
    // otherwise the value is returned unchanged.
    return Preconditions.checkNotNull(this.delegate.provideService(this.provider.get()), decodeString("").intern());
  }

  private static String decodeString(String str) {
    char[] encoded = str.toCharArray();
    char[] decoded = new char[encoded.length];
    char[] pair = new char[2];
    // Reads encoded[i + 1] on each step, so the input must have an even length.
    for (int i = 0; i < encoded.length; i += 2) {
      pair[0] = encoded[i];
      pair[1] = encoded[i + 1];
      // Decrypts the pair in place, so the same two-element buffer is reused for every step.
      StringCipher.decrypt(pair, keyA, keyB, keyC, keyD);
      decoded[i] = pair[0];
      decoded[i + 1] = pair[1];
    }
    // the first decoded char holds the length of the text
    return new String(decoded, 1, decoded[0]);
  }
}
