/*
 * Dagger factory that builds an Android Handler on request. It keeps a LocationModule and a
 * HandlerThread provider. On each get call it takes a thread from the provider, passes it to the
 * module's provideHandler, and rejects a null result.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory3 implements Factory<Handler> {

  private final LocationModule locationModule;

  private final Provider<HandlerThread> threadProvider;

  private static long keyValue;

  static {
    keyValue = -8148115018514112120L;
  }

  private HandlerFactory3(LocationModule locationModule, Provider<HandlerThread> threadProvider) {
    this.locationModule = locationModule;
    this.threadProvider = threadProvider;
  }

  @Override
  public final Handler get() {
    // Each call takes a HandlerThread from the provider. If provideHandler returns null,
    // checkNotNull throws a NullPointerException whose message is the decoded text, so get never
    // returns null.
    return Preconditions.checkNotNull(locationModule.provideHandler(threadProvider.get()), decode("").intern());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static HandlerFactory3 create(LocationModule locationModule, Provider<HandlerThread> threadProvider) {
    return new HandlerFactory3(locationModule, threadProvider);
  }

  // Permutes the encoded characters, then unmasks everything after the 4-char header.
  private static String decode(String encrypted) {
    char[] array = encrypted != null ? encrypted.toCharArray() : null;
    char[] executed = CharPermutation.permute(keyValue, array);
    for (int x1 = 4; x1 < executed.length; x1++) {
      // Each character after the header is XORed with one of the four header characters (chosen by
      // position mod 4) and with the low 16 bits of (x1 - 4) * keyValue.
      executed[x1] ^= executed[x1 % 4] ^ (char) ((x1 - 4) * keyValue);
    }
    // The four header characters are dropped, so the result is four characters shorter than the
    // permuted input.
    return new String(executed, 4, executed.length - 4);
  }
}
