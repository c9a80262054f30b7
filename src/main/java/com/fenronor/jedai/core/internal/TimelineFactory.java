/*
 * Dagger factory that yields a JedAITimeline by resolving a TimelineProvider and passing it to the
 * module's timeline method. Each get call repeats both steps. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message from decrypt.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.timeline.JedAITimeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A factory to create instanceof {@link JedAITimeline}.
 *
 */
public final class TimelineFactory implements Factory<JedAITimeline> {

  private final JedAITimelineModule module;

  private final Provider<TimelineProvider> modelProvider;

  private TimelineFactory(JedAITimelineModule module, Provider<TimelineProvider> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static TimelineFactory create(JedAITimelineModule module,
                                       Provider<TimelineProvider> modelProvider) {
    return new TimelineFactory(module, modelProvider);
  }

  @Override
  public final JedAITimeline get() {
    return Preconditions.checkNotNull(module.timeline(modelProvider.get()),
        decrypt("").intern());
  }

  /**
   * Only the low 16 bits of this key reach each decoded char, because of the char cast in the
   * loop.
   */
  private static long cipherKey = -6487039531543888839L;

  // Decodes an obfuscated message string; the first char is the per-string key.
  private static String decrypt(String string) {
    char[] chars = string != null ? string.toCharArray() : null;
    char key = chars[0];
    // The result is one char shorter because index 0 holds only the per-string key.
    char[] res = new char[chars.length - 1];
    for (int i = 1; i < chars.length; i++) {
      // Input char i is XORed with i times the key char and with cipherKey, then cut to 16 bits.
      // At i = 2 the mask includes 2 * key, so equal input chars at different positions decode
      // differently.
      res[i - 1] = (char) (chars[i] ^ i * key ^ cipherKey);
    }
    return new String(res);
  }
}
