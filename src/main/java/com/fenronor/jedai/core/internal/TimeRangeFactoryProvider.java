/*
 * Dagger factory that yields a TimeRangeFactory. get fetches a TimeRangeProvider, hands it to
 * CoreModule.provideTimeRangeFactory and requires a non-null result through
 * Preconditions.checkNotNull. The check's message comes from decrypt, which copies its three
 * string inputs and seeds a state array and a seed array from two of them. Then, for each output
 * char, it advances the state through CharMixer.mix and XORs the state with the matching char of
 * the third string, the static key and the mask.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeRangeFactoryProvider implements Factory<TimeRangeFactory> {
  private final CoreModule source;

  private final Provider<TimeRangeProvider> timeRangeProvider;

  private TimeRangeFactoryProvider(CoreModule source,
      Provider<TimeRangeProvider> timeRangeProvider) {
    this.source = source;
    this.timeRangeProvider = timeRangeProvider;
  }

  public static TimeRangeFactoryProvider create(CoreModule source,
      Provider<TimeRangeProvider> timeRangeProvider) {
    TimeRangeFactoryProvider provider = new TimeRangeFactoryProvider(source, timeRangeProvider);
    nextCall = (lastCall + 55) % 128;
    return provider;
  }

  @Override public TimeRangeFactory get() {
    lastCall = (nextCall + 69) % 128;
    TimeRangeFactory factory = Preconditions.checkNotNull(source.provideTimeRangeFactory(timeRangeProvider.get()), decrypt('\uB5EF', ""
    , 0, ""
    , ""
    ).intern());
    lastCall = (nextCall + 105) % 128;
    return factory;
  }

  private static int callCount = 0;

  private static int lastCall = 0;

  private static char mask = '\uA902';

  private static int nextCall = 1;

  private static long key = 0;

  /**
   * The output has as many chars as loadedMessage, while message and collectedCode only feed state
   * and seed. All three must be non-null because their copies are cloned or sized. state needs at
   * least four chars for the (i + 3) % 4 index, and seed needs at least three for the seed[2]
   * adjustment.
   */
  private static String decrypt(char key, String message, int seedKey, String loadedMessage,
      String collectedCode) {
    char[] collectedCodeCopy = null;
    if (collectedCode != null) {
      collectedCodeCopy = collectedCode.toCharArray();
      lastCall = (nextCall + 99) % 128;
    }
    char[] loadedMessageCopy = null;
    if (loadedMessage != null) {
      int next = lastCall + 85;
      nextCall = next % 128;
      loadedMessageCopy = loadedMessage.toCharArray();
      if (next % 2 == 0) {
        int length = ((Object[]) null).length;
      }
    }
    char[] messageCopy = null;
    if (message != null) {
      messageCopy = message.toCharArray();
      lastCall = (nextCall + 19) % 128;
    }
    char[] state = messageCopy.clone();
    char[] seed = collectedCodeCopy.clone();
    state[0] ^= key;
    seed[2] += (char) seedKey;
    char[] outData = new char[loadedMessageCopy.length];
    for (int i = 0; i < outData.length;) {
      int next = nextCall + 13;
      lastCall = next % 128;
      CharMixer.mix(state, seed, i);
      if (next % 2 == 0) {
        outData[i] = (char) (loadedMessageCopy[i] ^ state[(i + 3) % 4] ^ TimeRangeFactoryProvider.key
            ^ callCount ^ mask);
        i++;
      } else {
        outData[i] = (char) ((loadedMessageCopy[i] ^ state[i << 2 >>> 4] ^ TimeRangeFactoryProvider.key)
            + callCount ^ mask);
        i += 85;
      }
    }
    return new String(outData);
  }
}
