/*
 * Dagger factory that builds an ExtendedTimeline by passing a freshly resolved TimelineProvider to
 * the module's extendedTimeline method. create only stores the module and provider. Each get call
 * resolves the provider and then calls the module. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the message from decrypt.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A factory to create instanceof {@link ExtendedTimeline}.
 */
public final class ComponentFactory implements Factory<ExtendedTimeline> {

  private final JedAITimelineModule module;

  private final Provider<TimelineProvider> modelProvider;

  private ComponentFactory(JedAITimelineModule module,
                           Provider<TimelineProvider> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static ComponentFactory create(JedAITimelineModule module,
                                        Provider<TimelineProvider> modelProvider) {
    return new ComponentFactory(module, modelProvider);
  }

  @Override
  public final ExtendedTimeline get() {
    // Java evaluates arguments first, so the message is decoded and interned on every call, even
    // when the timeline is non-null.
    return Preconditions.checkNotNull(module.extendedTimeline(modelProvider.get()),
        decrypt("").intern());
  }

  /**
   * A single key drives both the character permutation and the per-character XOR in decrypt.
   */
  private static long cipherKey = 4548108442436403299L;

  // Decodes an obfuscated message string.
  private static String decrypt(String string) {
    char[] chars = string != null ? string.toCharArray() : null;
    chars = CharPermutation.permute(cipherKey, chars);
    // Each char from index 4 on is XORed with one of the first four chars, cycling by i % 4, and
    // with (i - 4) times the key, truncated to 16 bits. For example, at i = 6 the mask is chars[2]
    // and 2 * cipherKey. The first four chars only serve as mask material and are left out of the
    // returned string.
    for (int i = 4; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * cipherKey);
    }
    return new String(chars, 4, chars.length - 4);
  }
}
