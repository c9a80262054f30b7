/*
 * Supplies a SystemTimeListener from JedAIApiModule.provideSystemTimeListener. get draws the
 * JedAIApiInternal from the provider, while the static provideTime takes both instances directly.
 * Both reject a null result through checkNotNull, using a 56-character message built by decrypt.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeProviderFactory implements Factory<SystemTimeListener> {
  private final JedAIApiModule module;
  private final Provider<JedAIApiInternal> jedAIApiInternalProvider;

  private static char[] cipherChars = {};
  private static long cipherKey = 2170386028139150141L;

  public TimeProviderFactory(JedAIApiModule module, Provider<JedAIApiInternal> jedAIApiInternalProvider) {
    this.module = module;
    this.jedAIApiInternalProvider = jedAIApiInternalProvider;
  }

  public static SystemTimeListener provideTime(JedAIApiModule instance, JedAIApiInternal jedAIApiInternal) {
    return Preconditions.checkNotNull(instance.provideSystemTimeListener(jedAIApiInternal), decrypt('\0', 0, 56).intern());
  }

  @Override
  public SystemTimeListener get() {
    return Preconditions.checkNotNull(
        module.provideSystemTimeListener(jedAIApiInternalProvider.get()),
        decrypt('\0', 0, 56).intern());
  }

  // Each character is XORed with its position times the key and with the mask.
  private static String decrypt(char mask, int start, int length) {
    char[] out1 = new char[length];
    // Character i is cipherChars[start + i] XORed with i times cipherKey and with mask, then cut
    // to its low 16 bits. A mask of '\0' leaves the value unchanged.
    for (int i = 0; i < length; i++) out1[i] = (char) (cipherChars[start + i] ^ i * cipherKey ^ mask);
    return new String(out1);
  }
}
