/*
 * Dagger factory for VisitSource: get hands the VisitTracker2 from its provider to
 * TransportationModelModule.provideVisitSource and rejects a null result through
 * Preconditions.checkNotNull, whose message decode builds by shifting, rotating and optionally
 * reversing characters.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitSourceFactory implements Factory<VisitSource> {
  private final TransportationModelModule module;

  private final Provider<VisitTracker2> visitTrackerProvider;

  public static VisitSourceFactory create(
      TransportationModelModule module,
      Provider<VisitTracker2> visitTrackerProvider) {
    return new VisitSourceFactory(module, visitTrackerProvider);
  }

  private VisitSourceFactory(
      TransportationModelModule module,
      Provider<VisitTracker2> visitTrackerProvider) {
    this.module = module;
    this.visitTrackerProvider = visitTrackerProvider;
  }

  @Override
  public final VisitSource get() {
    VisitSource visitSource = module.provideVisitSource(visitTrackerProvider.get());
    return Preconditions.checkNotNull(visitSource, decode(56, 114, 41, "", true).intern());
  }

  private static int offsetKey = 20;

  // Shifts each char, rotates the result and optionally reverses it to rebuild a string.
  private static String decode(int length, int shiftBy, int rotate, String text, boolean reverse) {
    // The output size comes from length, not from text, so text must hold at least length
    // characters.
    char[] chars = text == null ? null : text.toCharArray();
    char[] res = new char[length];
    for (int i=0; i < length; i++) {
      // Each character moves by shiftBy minus offsetKey; with the 114 that get passes and
      // offsetKey at 20, that is a net shift of 94.
      res[i] = (char)(shiftBy + chars[i]);
      res[i] -= offsetKey;
    }
    if (rotate > 0) {
      char[] tmp = new char[length];
      System.arraycopy(res, 0, tmp, 0, length);
      // Rotates left by rotate places: for length 3 and rotate 1, [a, b, c] becomes [b, c, a],
      // which the reverse step below turns into [a, c, b].
      System.arraycopy(tmp, 0, res, length - rotate, rotate);
      System.arraycopy(tmp, rotate, res, 0, length - rotate);
    }
    if (reverse) {
      char[] tmp = new char[length];
      for (int j=0; j < length; j++) {
        tmp[j] = res[length - j - 1];
      }
      res = tmp;
    }
    return new String(res);
  }
}
