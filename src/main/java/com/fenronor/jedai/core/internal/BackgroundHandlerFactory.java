/*
 * Supplies the background Handler to the injection graph by passing the current PlaybackConfig to
 * Clusters.provideBackgroundHandler. The HandlerThread and Handler providers are wrapped in
 * DoubleCheck.lazy, so each is built only if the clusters method calls get on its Lazy, and at
 * most once per wrapper. decodeString turns an encoded text into the message given to
 * Preconditions.checkNotNull, using the four key characters that the static block sets.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.fenronor.jedai.common.playback.PlaybackConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundHandlerFactory implements Factory<Handler> {
  private final Clusters clusters;
  private final Provider<PlaybackConfig> playbackConfigProvider;
  private final Provider<HandlerThread> handlerThreadProvider;
  private final Provider<Handler> handlerProvider;

  private BackgroundHandlerFactory(Clusters clusters, Provider<PlaybackConfig> playbackConfigProvider,
                         Provider<HandlerThread> handlerThreadProvider, Provider<Handler> handlerProvider) {
    this.clusters = clusters;
    this.playbackConfigProvider = playbackConfigProvider;
    this.handlerThreadProvider = handlerThreadProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Handler get() {
    // A null from provideBackgroundHandler becomes a NullPointerException that carries the decoded
    // message, instead of reaching an injection target.
    return Preconditions.checkNotNull(
        clusters.provideBackgroundHandler(
            playbackConfigProvider.get(), DoubleCheck.lazy(handlerThreadProvider),
            DoubleCheck.lazy(handlerProvider)),
        decodeString("").intern());
  }

  public static BackgroundHandlerFactory create(Clusters clusters,
                                      Provider<PlaybackConfig> playbackConfigProvider, Provider<HandlerThread> handlerThreadProvider,
                                      Provider<Handler> handlerProvider) {
    return new BackgroundHandlerFactory(
        clusters,
        playbackConfigProvider,
        handlerThreadProvider,
        handlerProvider);
  }

  private static char KEY_A;
  private static char KEY_B;
  private static char KEY_C;
  private static char KEY_D;

  // Decrypts the text two characters at a time; the first result character holds the length.
  private static String decodeString(String text) {
    int len = text.length();
    char data[] = (text != null) ? text.toCharArray() : null;
    char tmpStr[] = new char[len];
    char[] decodedPair = new char[2];
    // The loop works on pairs, so the text's length must be even; each pair is decrypted in place
    // in decodedPair with all four keys and then copied to the same two positions of tmpStr.
    for (int i = 0; i < len; i += 2) {
        decodedPair[0] = data[i];
        decodedPair[1] = data[i + 1];
        PairCipher.decrypt(decodedPair, KEY_A, KEY_B, KEY_C, KEY_D);
        tmpStr[i] = decodedPair[0];
        tmpStr[i + 1] = decodedPair[1];
    }

    return new String(tmpStr, 1, tmpStr[0]);
  }

  static  {
    KEY_C ='\u186f';
    KEY_D ='\ua15c';
    KEY_A ='\u62a0';
    KEY_B ='\u9e4a';
  }

}
