/*
 * Supplies a HandlerDispatcher by passing a Handler from the injected provider to
 * Clusters.provideBackgroundDispatcher and rejecting a null result. The text for the null check
 * comes from decodeString, which rebuilds a string in three steps: shifted chars, an optional left
 * rotation and an optional reversal. The methods rewrite the static counters stateA and stateB as
 * they run, and each write is taken modulo 128.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.android.HandlerDispatcher;

public final class DispatcherFactory implements Factory<HandlerDispatcher> {
  private final Clusters clusters;

  private final Provider<Handler> handlerProvider;

  private DispatcherFactory(Clusters clusters, Provider<Handler> handlerProvider) {
    this.clusters = clusters;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final HandlerDispatcher get() {
    switch (2 % 2) {
    }
    int count = stateB + 45;
    stateA = count % 128;
    switch (count % 2) {
    }
    // If provideBackgroundDispatcher returns null, checkNotNull throws a NullPointerException
    // carrying the decoded message. Otherwise it hands back the same dispatcher.
    HandlerDispatcher handlerDispatcher = Preconditions.checkNotNull(clusters.provideBackgroundDispatcher(handlerProvider.get()), decodeString(56, 159, 35, "", true).intern());
    int next = stateB + 37;
    stateA = next % 128;
    switch (next % 2) {
    }
    return handlerDispatcher;
  }

  public static DispatcherFactory create(Clusters clusters, Provider<Handler> handlerProvider) {
    switch (2 % 2) {
    }
    DispatcherFactory factory = new DispatcherFactory(clusters, handlerProvider);
    int count = stateA + 117;
    stateB = count % 128;
    switch (count % 2 != 0 ? 22 : 42) {
      case 22:
        try {
          int trap = ((Object[]) null).length;
          return factory;
        } catch (Throwable th) {
          throw th;
        }
      default:
        return factory;
    }
  }

  /**
   * This value is subtracted from every char in decodeString, after charOffset has been added.
   */
  private static int keyShift = 65;
  // Counters that drive the opaque branch conditions.
  private static int stateA = 1;
  private static int stateB = 0;

  // Decodes an encoded string: shifts each char, rotates the result and optionally reverses it.
  private static String decodeString(int length, int charOffset, int rotation, String str, boolean moveLeft) {
    Object source = str;
    switch (2 % 2) {
    }
    if (source != null) {
      source = ((String) source).toCharArray();
      int count = stateA + 65;
      stateB = count % 128;
      switch (count % 2) {
      }
    }
    // The loop below reads the first length chars of this array, so str must hold at least length
    // chars.
    char[] data = (char[]) source;
    int offset = length;
    int rOff = charOffset;
    int rot = rotation;
    char[] decData = data;
    boolean moveLeft2 = moveLeft;
    int size = offset;
    char[] retData = new char[offset];
    int index = 0;
    while (index < size) {
      int step = stateA + 19;
      stateB = step % 128;
      switch (step % 2) {
      }
      retData[index] = (char) (rOff + decData[index]);
      retData[index] -= keyShift;
      index++;
    }
    // This step rotates left by rot, which must lie between 0 and size for the array copies to
    // stay in range. With size 5 and rot 2, abcde becomes cdeab, because ab is placed at the end.
    if (rot > 0) {
      char[] tmp = new char[size];
      System.arraycopy(retData, 0, tmp, 0, size);
      System.arraycopy(tmp, 0, retData, size - rot, rot);
      System.arraycopy(tmp, rot, retData, 0, size - rot);
    }
    if (moveLeft2) {
      int count = stateB + 21;
      stateA = count % 128;
      switch (count % 2) {
      }
      char[] reverseBuf = new char[size];
      int pos = 0;
      int next = stateB + 27;
      stateA = next % 128;
      switch (next % 2) {
      }
      switch (2 % 2) {
      }
      while (pos < size) {
        int step = stateB + 111;
        stateA = step % 128;
        if (step % 2 == 0) {
          reverseBuf[pos] = retData[size + pos - 0];
          pos += 120;
        } else {
          // This arm fills reverseBuf from the end of retData, so cdeab turns into baedc.
          reverseBuf[pos] = retData[(size - pos) - 1];
          pos++;
        }
      }
      retData = reverseBuf;
      switch (2 % 2) {
      }
    }
    return new String(retData);
  }
}
